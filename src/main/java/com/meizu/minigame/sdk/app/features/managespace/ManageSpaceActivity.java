/*
 * Hosts the space-management screen: a back button, a menu button that asks to clear all quick
 * apps, and a shared container. The list fragment starts in the container and the detail fragment
 * is added on top. Back presses are routed by the fragment the container reports: the list
 * finishes the activity and the detail returns to the list. A confirmed clear-all is passed to the
 * list fragment, which cleans on a background thread and reloads.
 */
package com.meizu.minigame.sdk.app.features.managespace;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meizu.minigame.sdk.StyleIds;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StringIds;
import com.meizu.minigame.sdk.statistics.ManagerStatisticsReporter;

public class ManageSpaceActivity extends FragmentActivity implements View.OnClickListener {

    ImageView backView;

    ImageView moreView;

    /**
     * Reused from the fragment manager by tag if one exists, so a recreated activity does not add
     * a second list.
     */
    ManageAppFragment manageAppFragment;

    private AlertDialog moreDialog;

    /**
     * Only a newly created fragment gets a presenter here, and it gets it before the add
     * transaction commits.
     */
    public void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        manageAppFragment = (ManageAppFragment) fm.findFragmentByTag("ManageAppFragment");
        if (manageAppFragment == null) {
            manageAppFragment = new ManageAppFragment();
            new ManageAppPresenterImpl(manageAppFragment);
            fm.beginTransaction().add(DrawableIds.fragment_container, manageAppFragment, "ManageAppFragment")
                    .commit();
        }
    }

    private void initViews() {
        backView = findViewById(DrawableIds.back_button);
        moreView = findViewById(DrawableIds.more_button);

        backView.setOnClickListener(this);
        moreView.setOnClickListener(this);

        moreView.setColorFilter(Color.BLACK);
    }

    /**
     * Routes back by the fragment that findFragmentById returns for the container; anything else
     * falls back to the default handling.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment content = fm.findFragmentById(DrawableIds.fragment_container);
        if (content instanceof ManageAppFragment) {
            ((ManageAppFragment) content).finishActivity();
        } else if (content instanceof ManageSpaceFragment) {
            ((ManageSpaceFragment) content).backToManageApp();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == DrawableIds.back_button) {
            onBackPressed();
        } else if (view.getId() == DrawableIds.more_button) {
            // The dialog is built once and reused on later taps; the cancel button has no listener
            // and just closes it.
            if (moreDialog == null) {
                moreDialog = new AlertDialog.Builder(ManageSpaceActivity.this,
                        StyleIds.ALERT_DIALOG_THEME)
                        .setTitle(getText(StringIds.clear_title))
                        .setMessage(getText(StringIds.clear_message))
                        .setPositiveButton(StringIds.confirm,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (manageAppFragment != null) {
                                            // which is the pressed button's id, which
                                            // onDeleteConfirmed checks against BUTTON_POSITIVE.
                                            manageAppFragment.onDeleteConfirmed(which);
                                            dialog.dismiss();
                                        }
                                    }
                                }
                        )
                        .setNegativeButton(StringIds.cancel, null)
                        .create();
            }
            // Showing a dialog for a finishing or destroyed activity fails on its window token, so
            // the show is skipped then.
            if (!isFinishing() && !isDestroyed()) {
                moreDialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because initViews and the fragment container look up views in
        // it.
        setContentView(LayoutIds.activity_manage_space);
        setTransparentStatusBar();
        initViews();
        initFragment();
        ManagerStatisticsReporter.getInstance().reportShowManagerSpace();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (moreDialog != null) {
            // Cancels the dialog so it does not outlive the activity's window.
            moreDialog.cancel();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest launch intent.
        setIntent(intent);
    }

    /**
     * Lays content under a transparent status bar. On Android M and later, the second
     * setSystemUiVisibility replaces the first, so LAYOUT_STABLE is dropped and only
     * LIGHT_STATUS_BAR with LAYOUT_FULLSCREEN remain.
     */
    protected void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置状态栏透明
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 设置状态栏透明
            getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置状态栏为亮色模式
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
