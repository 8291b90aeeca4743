/*
 * Shows a search screen: a toolbar holding an edit text, clear and back icons and a search button,
 * above a RecyclerView of results. A query from the keyboard's search action or the button goes to
 * QuickCardManager; on success the keyboard is hidden and the shared result list is rebuilt and
 * pushed to the adapter. Tapping a label in the adapter copies it into the edit text. The search
 * button's text color follows the card configuration or style.
 */
package com.meizu.flyme.quickcardsdk.ui;

import app.common.util.log.LogHelper;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.adapter.SearchAdapter;
import com.meizu.flyme.quickcardsdk.config.CardConfig;
import com.meizu.flyme.quickcardsdk.net.ResponseCallback;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.flyme.quickcardsdk.models.SearchDataInfo;
import com.meizu.flyme.quickcardsdk.models.SearchModel;
import com.meizu.flyme.quickcardsdk.widget.SearchEditText;
import com.meizu.minigame.sdk.ColorResIds;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StringIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchActivity extends FragmentActivity {
    private static final String TAG = "SearchActivity";
    private SearchAdapter mAdapter;
    /**
     * Counts taps on the edit text; it is reset each time it reaches five.
     */
    private int mClickCount;
    private SearchEditText mEditText;
    private RecyclerView mRecyclerView;
    private Toolbar mToolbar;
    /**
     * The same list instance is given to the adapter at creation and on every setData, and it is
     * cleared and refilled in place.
     */
    private List<SearchDataInfo> searchDataInfoList = new ArrayList();

    private void doSearch(String keyword) {
        // Whitespace-only input shows the tip and sends no request; the caller passes
        // getText().toString(), which is never null.
        if (TextUtils.isEmpty(keyword.trim())) {
            Toast.makeText(this, StringIds.search_empty_tip, 0).show();
            return;
        }
        final SearchActivity activity = this;
        // onFailure and onPrepare do nothing, so a failed search leaves the previous results on
        // screen.
        QuickCardManager.getInstance().getSearchResultGames(keyword, 20, new ResponseCallback<List<SearchModel>>() {
            public void onFailure(String msg) {
            }

            public void onPrepare() {
            }

            public void onSuccess(List<SearchModel> searchEntities) {
                // The keyboard is only touched while the activity is alive, but the result list
                // below is updated either way.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Hide the soft keyboard, using a hidden focus holder when nothing has focus
                    Window window = activity.getWindow();
                    View focusView = window.getCurrentFocus();
                    // hideSoftInputFromWindow needs a window token, so when nothing has focus a
                    // zero-size EditText tagged keyboardTagView is added to the decor view once
                    // and reused on later searches through the tag lookup.
                    if (focusView == null) {
                        View decorView = window.getDecorView();
                        focusView = decorView.findViewWithTag("keyboardTagView");
                        if (focusView == null) {
                            focusView = new EditText(window.getContext());
                            focusView.setTag("keyboardTagView");
                            ((ViewGroup) decorView).addView(focusView, 0, 0);
                        }
                        focusView.requestFocus();
                    }
                    // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                    }
                }
                // A null or empty result replaces the list with one SearchDataInfo(0) entry rather
                // than leaving old results; otherwise each model becomes a SearchDataInfo(3,
                // model).
                if (searchEntities == null || searchEntities.size() == 0) {
                    SearchActivity.this.searchDataInfoList.clear();
                    SearchActivity.this.searchDataInfoList.add(new SearchDataInfo(0));
                    if (SearchActivity.this.mAdapter != null) {
                        SearchActivity.this.mAdapter.setData(SearchActivity.this.searchDataInfoList);
                    }
                    return;
                }
                SearchActivity.this.searchDataInfoList.clear();
                Iterator<SearchModel> it = searchEntities.iterator();
                while (it.hasNext()) {
                    SearchActivity.this.searchDataInfoList.add(new SearchDataInfo(3, it.next()));
                }
                if (SearchActivity.this.mAdapter != null) {
                    SearchActivity.this.mAdapter.setData(SearchActivity.this.searchDataInfoList);
                }
            }
        });
    }

    private void initActionBar() {
        // Without a toolbar the whole custom bar is skipped and mEditText stays null, which
        // onResume checks for.
        this.mToolbar = (Toolbar) findViewById(DrawableIds.toolbar);
        if (this.mToolbar != null) {
            View mCustomView = LayoutInflater.from(this).inflate(LayoutIds.search_action_bar, null);
            ImageView mClearIcon = (ImageView) mCustomView.findViewById(DrawableIds.search_clear_icon);
            final ImageView mBackIcon = (ImageView) mCustomView.findViewById(DrawableIds.search_back_icon);
            final TextView searchButton = (TextView) mCustomView.findViewById(DrawableIds.search_button);
            // The selector keys the text color on the activated state, which the text watcher
            // below toggles.
            setSelectorColor(searchButton);
            this.mEditText = (SearchEditText) mCustomView.findViewById(DrawableIds.search_edit_text);
            this.mEditText.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // 8 is View.GONE and 0 is View.VISIBLE; typing "a" activates the button and shows
                // the clear icon, and emptying the field reverses both.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(SearchActivity.this.mEditText.getText())) {
                        searchButton.setActivated(false);
                        mClearIcon.setVisibility(8);
                        return;
                    }
                    searchButton.setActivated(true);
                    mClearIcon.setVisibility(0);
                }
            });
            this.mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // 3 is EditorInfo.IME_ACTION_SEARCH; false is returned either way, so the
                    // default editor-action handling still runs.
                    if (actionId != 3) {
                        return false;
                    }
                    SearchActivity.this.doSearch(SearchActivity.this.mEditText.getText().toString());
                    return false;
                }
            });
            this.mEditText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SearchActivity.this.mClickCount++;
                    // Example: taps one to four only count; the fifth shows the toast and the
                    // count starts again at zero.
                    if (SearchActivity.this.mClickCount == 5) {
                        SearchActivity.this.mClickCount = 0;
                        Toast.makeText(SearchActivity.this.getApplicationContext(), "upGameSdk version =1.0.15", 0).show();
                    }
                }
            });
            mClearIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Setting empty text fires onTextChanged, which deactivates the search button
                    // and hides this icon.
                    SearchActivity.this.mEditText.setText("");
                }
            });
            mBackIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SearchActivity.this.onBackPressed();
                }
            });
            searchButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SearchActivity.this.doSearch(SearchActivity.this.mEditText.getText().toString());
                }
            });
            this.mToolbar.addView(mCustomView);
        }
    }

    private void initData() {
    }

    private void initView() {
        // The adapter receives the same list that doSearch later clears and refills.
        this.mAdapter = new SearchAdapter(this, this.searchDataInfoList);
        this.mRecyclerView = (RecyclerView) findViewById(DrawableIds.search_recycler_view);
        // 1 is LinearLayoutManager.VERTICAL, and false keeps the normal, unreversed order.
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.mRecyclerView.setAdapter(this.mAdapter);
        this.mAdapter.setLabelListener(new SearchAdapter.LabelListener() {
            public void onSelectLabel(String labelName) {
                // setText fires the text watcher, which activates the button; no search starts
                // until the user submits, and setSelection at the length puts the cursor after the
                // label.
                SearchActivity.this.mEditText.setText(labelName);
                SearchActivity.this.mEditText.setSelection(labelName.length());
            }
        });
    }

    /**
     * A nonzero configured button color wins; zero means unset. Otherwise the style picks the
     * color: SAAS_BLUE and SAAS_BLUE_LIGHT give blue, SAAS_RED and SAAS_RED_LIGHT give red, and
     * every other style, including null, gives tomato.
     */
    public int getBackgroundColor() {
        CardConfig mConfig = QuickCardManager.getInstance().getCardConfig();
        CardCustomType customType = QuickCardManager.getInstance().getCardStyle();
        if (mConfig == null || mConfig.getBg_btn_color() == 0) {
            Resources resources = LogHelper.getResources();
            int intValue = ColorResIds.saas_tomato_color;
            if (customType == CardCustomType.SAAS_BLUE || customType == CardCustomType.SAAS_BLUE_LIGHT) {
                intValue = ColorResIds.saas_blue_color;
                resources = LogHelper.getResources();
            } else if (customType != CardCustomType.SAAS_TOMATO && customType != CardCustomType.SAAS_TOMATO_LIGHT && (customType == CardCustomType.SAAS_RED || customType == CardCustomType.SAAS_RED_LIGHT)) {
                intValue = ColorResIds.saas_red_color;
                resources = LogHelper.getResources();
            }
            return resources.getColor(intValue);
        }
        return mConfig.getBg_btn_color();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initActionBar and initView look up views in it.
        setContentView(LayoutIds.activity_search);
        initActionBar();
        setStatusBar();
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 16908332 is android.R.id.home, the toolbar's up button, which acts like the back key.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.mEditText != null) {
            // Focuses the edit text on each resume; the null check covers a layout without the
            // toolbar.
            this.mEditText.requestFocus();
        }
    }

    public void setSelectorColor(TextView view) {
        // The first state set matches when not activated and gives the normal color; the second
        // matches when activated and gives getBackgroundColor().
        view.setTextColor(new ColorStateList(new int[][]{new int[]{-android.R.attr.state_activated}, new int[]{android.R.attr.state_activated}}, new int[]{getResources().getColor(ColorResIds.search_button_normal_color), getBackgroundColor()}));
    }

    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            // 1280 combines SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN (1024) and
            // SYSTEM_UI_FLAG_LAYOUT_STABLE (256); color 0 makes the status bar transparent.
            getWindow().getDecorView().setSystemUiVisibility(1280);
            getWindow().setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // 67108864 is WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.
            getWindow().getAttributes().flags |= 67108864;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // 9216 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (8192) plus LAYOUT_FULLSCREEN (1024); it
            // replaces the earlier value, so LAYOUT_STABLE is dropped on these versions.
            getWindow().getDecorView().setSystemUiVisibility(9216);
        }
    }
}
