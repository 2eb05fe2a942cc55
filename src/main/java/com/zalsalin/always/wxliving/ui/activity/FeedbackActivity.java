/*
 * Runs the feedback form. initData labels the header's right-hand action and makes it visible, and
 * tapping its container ll_right submits. feedback checks the contact and then the content,
 * stopping with a toast at the first empty one; otherwise it posts both with the user id while a
 * progress dialog is shown. Status 1 in the reply closes the screen.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.SimpleBean;
import com.zalsalin.always.wxliving.db.UserUtils;

import okhttp3.Call;

/**
 * description：意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.rl_header)
    RelativeLayout header;
    @Bind(R.id.et_contact)
    EditText etContact;
    @Bind(R.id.et_feedback_content)
    EditText etFeedbackContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        setTitle("反馈意见");
        // The right header label gets a done caption and is made visible so that it serves as the
        // submit action.
        tvRight.setText("完成");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setData() {

    }

    @OnClick({ R.id.ll_right})
    public void onClick(View v) {
        // Only ll_right is bound to this handler, so the switch has a single case.
        switch (v.getId()) {
            case R.id.ll_right:
                feedback();
                break;
        }
    }

    /**
     * 反馈
     */
    private void feedback() {
        String contact = etContact.getText().toString();
        String content = etFeedbackContent.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            showToast("请输入您的联系方式");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请还没有输入反馈内容呢");
            return;
        }
        // The dialog opened here is hidden in both callbacks, so neither a failed nor a successful
        // request leaves it showing.
        showProgressDialog("");
        OkHttpUtils.post()
                .url("http://api.example/index.php/user/Livewuxi/feedback")
                .addParams("userid", UserUtils.getVerify(mContext).getId())
                .addParams("contact", contact)
                .addParams("info", content)
                .build()
                .execute(new GenericsCallback<SimpleBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("反馈失败，请重试");
                        hideProgressDialog();
                    }

                    @Override
                    public void onResponse(SimpleBean response, int id) {
                        hideProgressDialog();
                        // The server message is shown as a toast before the status check, so it
                        // appears on both success and refusal; only status 1 closes the form.
                        showToast(response.getMsg());
                        if (response.getStatus() == 1) {
                            finish();
                        }
                    }
                });
    }
}
