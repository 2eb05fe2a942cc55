/*
 * Password change screen. It checks the three entries locally, then posts the old and new
 * passwords with the stored user id. A successful reply wipes the stored user and sends the person
 * back to login.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
 * 个人中心：修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

    @Bind(R.id.et_oldpassword)
    EditText etOldpassword;
    @Bind(R.id.et_newpassword)
    EditText etNewpassword;
    @Bind(R.id.et_againpassword)
    EditText etNewpasswordAgain;
    @Bind(R.id.btn_sure)
    Button btnSure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepassword;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setData() {

    }

    @OnClick(R.id.btn_sure)
    @Override
    public void setOnclick(View v) {
        // Only btn_sure is wired by the binder, so this switch has one case.
        switch (v.getId()) {
            case R.id.btn_sure:
                changePassword();

                break;
        }

    }

    private void changePassword() {
        String oldPassword = etOldpassword.getText().toString();
        String newPassword = etNewpassword.getText().toString();
        String againPassword = etNewpasswordAgain.getText().toString();
        // Checks run in order and only the first failure is shown. For example, old "a", new "b"
        // and repeat "c" pass the three emptiness checks and stop at the mismatch toast.
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入旧密码");
        } else if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入新密码");
        } else if (TextUtils.isEmpty(againPassword)) {
            showToast("请再次输入新密码");
        } else if (!againPassword.equals(newPassword)) {
            showToast("两次输入的密码不一致，请重新输入");
        } else {
            // The dialog stays up until one of the callbacks below hides it.
            showProgressDialog("");
            OkHttpUtils.post().url("https://service.example/index.php/user/Livewuxi/modify_password")
                    .addParams("userid", UserUtils.getVerify(mContext).getId())
                    .addParams("old_password", oldPassword)
                    .addParams("password", newPassword)
                    .addParams("repassword", againPassword)
                    .build()
                    .execute(new GenericsCallback<SimpleBean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // No retry happens here; the person can tap confirm again.
                            showToast("修改密码失败，请重试");
                            hideProgressDialog();
                        }

                        @Override
                        public void onResponse(SimpleBean response, int id) {
                            hideProgressDialog();
                            showToast(response.getMsg());
                            // Only status 1 clears the stored user, opens login and closes this
                            // screen; any other status leaves the person here with the server
                            // message shown.
                            if (response.getStatus() == 1) {
                                UserUtils.clearUserInfo(mContext);
                                startActivity(LoginActivity.class);
                                finish();
                            }

                        }
                    });
        }

    }


}
