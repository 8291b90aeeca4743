/*
 * Collects feedback text, limited to 100 characters, and a contact entry, and submits them through
 * FeedbackPresenter with the current user's access token and type. The presenter is attached in
 * initView and answers through the LoginView callback showLogin, where errno 1 opens a success
 * dialog whose confirm button closes the screen. A text watcher keeps the character counter
 * current and trims input past 100 characters.
 */
package com.sm.weather.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.UserBean;
import com.sm.weather.task.view.LoginView;
import com.sm.weather.presenter.FeedbackPresenter;
import com.sm.weather.util.ToastUtils;
import com.sm.weather.util.UiUtils;

public class FeedbackActivity extends BaseActivity implements  LoginView {
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_textnumber)
    TextView tvTextnumber;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.bt_updata)
    Button btUpdata;


    /**
     * Kept apart from the inherited presenter field, so BaseActivity.onDestroy does not detach it.
     */
    private FeedbackPresenter presenter2 = new FeedbackPresenter();

    @Override
    public void initData() {
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        if (presenter2 != null) {
            presenter2.attachView(this);
        }

        etFeedback.addTextChangedListener(textWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }


    /**
     * temp holds the sequence given to beforeTextChanged; the counter and the limit check below
     * read its length.
     */
    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            editStart = etFeedback.getSelectionStart();
            editEnd = etFeedback.getSelectionEnd();
            tvTextnumber.setText(temp.length() + "/100");

            // Trimming removes the excess just before the cursor. Example: typing five characters
            // at cursor 45 makes 103 characters with the cursor at 50, so excess is 3, delete(47,
            // 50) removes the last three typed, and the cursor goes to 47.
            if (temp.length() > 100) {
                ToastUtils.showErrorToast(FeedbackActivity.this, getString(R.string.feedback_tip));
                int excess = temp.length() - 100;
                s.delete(editStart - excess, editEnd);
                int tempSelection = editStart - excess;
                // setText runs this watcher again; that pass sees at most 100 characters, so it
                // only refreshes the counter.
                etFeedback.setText(s);
                etFeedback.setSelection(tempSelection);
            }
        }
    };

    @OnClick({R.id.bt_updata, R.id.ll_back})
    public void onClick(View view) {
        // Both bound views share this handler, so the view id decides the action.
        switch (view.getId()) {


            case R.id.bt_updata:
                submitFeedback();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void submitFeedback() {
        // Any exception while reading the fields or submitting is swallowed, so such a failure
        // shows nothing to the user.
        try{
            String context = etFeedback.getText().toString();
            String phoneNumber = etContact.getText().toString();

            // Both the feedback and the contact must be non-empty; otherwise only a toast is shown
            // and no request is made.
            if (TextUtils.isEmpty(context) || TextUtils.isEmpty(phoneNumber)){
                ToastUtils.showShortToast(this,getString(R.string.feedback_contact_empty));
            }else {
                if (presenter2 != null){
                    UserBean userBean = BaseApplication.getCurrentUser();
                    // The current user's access token and access type go with the text and
                    // contact.
                    presenter2.submitFeedback(userBean.getaccesstoken(),userBean.getaccesstype(),context,phoneNumber);
                }
            }
        }catch (Exception e){
        }


    }

    @Override
    public void showLogin(LoginBean jsonArray) {
        try{
            // A null result or missing context produces no reaction.
            if (getContext() != null && jsonArray != null) {
                // Only errno 1 gets a reaction: a submitted dialog whose confirm button closes
                // the screen.
                if (jsonArray.getErrno() == 1) {
                    UiUtils.showConfirmDialog(getContext(), getString(R.string.feedback_success), getString(R.string.feedback_success_tip), getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }, null, null);
                }
            }
        }catch (Exception e){

        }

    }
}
