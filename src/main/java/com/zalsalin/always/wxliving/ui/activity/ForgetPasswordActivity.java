/*
 * Runs a password-reset screen: the user requests an SMS code for a phone number, then submits the
 * number, the code and a new password typed twice. Taps on the two buttons reach onClick, which
 * dispatches by view id to getVerfycode or resetPassword. Each of those checks the input, shows a
 * progress dialog and posts a form whose reply is parsed as SimpleBean. Both callbacks hide the
 * dialog and toast the server's message, and they act further only when the status is 1.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.StrUtils;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.SimpleBean;
import com.zalsalin.always.wxliving.utils.FastUtils;
import com.zalsalin.always.wxliving.utils.TimecountUtils;

import okhttp3.Call;

public class ForgetPasswordActivity extends BaseActivity {
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.rl_header)
    RelativeLayout header;
    @Bind(R.id.appbar_header)
    AppBarLayout appbarLayout;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.btn_getVerifycode)
    Button btnGetVerifycode;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_password_again)
    EditText etPasswordAgain;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.et_code)
    EditText etCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initData() {
        setTitle("忘记密码");
    }
    /**
     * Both buttons share this handler. Any id other than the two listed falls to default and does
     * nothing.
     */
    @OnClick({R.id.btn_getVerifycode, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getVerifycode:
                // The username field is sent as the phone here, and resetPassword sends that same
                // field as mobile. The code is therefore requested for the number the reset
                // submits.
                getVerfycode(etUsername.getText().toString());
                break;
            case R.id.btn_sure:
                resetPassword();
                break;
            default:
                break;
        }
    }
    /**
     * 重置密码
     */
    private void resetPassword() {
        String userName=etUsername.getText().toString();
        String password=etPassword.getText().toString();
        String againPassword=etPasswordAgain.getText().toString();
        String code=etCode.getText().toString();
        // The checks run in this order, and the first failing one shows a single toast and stops.
        // For example, with a name entered but an empty code and empty passwords, only the
        // get-the-code-first message appears. The two passwords must match exactly by equals; no
        // length rule is applied.
        if(TextUtils.isEmpty(userName)){
            showToast("请输入您注册的手机号或邮箱");
        }else if (TextUtils.isEmpty(code)){
            showToast("请先获取手机验证码");
        }else if(TextUtils.isEmpty(password)){
            showToast("请输入新密码");
        }else if(TextUtils.isEmpty(againPassword)){
            showToast("请再次输入密码");
        }else if(!againPassword.equals(password)){
            showToast("两次输入的密码不一致，请重新输入");
        }else{
            // The dialog opens before the request, and each of the two callbacks hides it. It
            // therefore closes on failure as well as on a reply.
            showProgressDialog("");
            OkHttpUtils.post()
                    .url("https://api.example/index.php/user/Livewuxi/do_mobile_forgot_password")
                    .addParams("mobile", userName)
                    .addParams("password",password)
                    .addParams("verify_code", code)
                    .build()
                    .execute(new GenericsCallback<SimpleBean>() {
                        // Reached on a network or parsing failure. The server's message is then
                        // unavailable, so a fixed retry message is shown instead.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast("找回失败，请重试");
                            hideProgressDialog();
                        }

                        @Override
                        public void onResponse(SimpleBean response, int id) {
                                hideProgressDialog();
                                // The server's message is toasted whatever the status, so a
                                // rejection reason from the server reaches the user.
                                showToast(response.getMsg());
                                // Status 1 counts as success. TimecountUtils is built with 60000
                                // and 1000 for the code button, then the screen closes. Any other
                                // status keeps the screen open with the typed values, so the user
                                // can correct them.
                                if (response.getStatus() == 1) {
                                    new TimecountUtils(60000, 1000, btnGetVerifycode);
                                    ForgetPasswordActivity.this.finish();
                                }
                        }
                    });
        }

    }

    /**
     * 获取验证码
     */
    private void getVerfycode(String phone) {
        // A phone must pass both the FastUtils.isNull check and the StrUtils.isMobile format check
        // before any request goes out. An email typed in the username field is therefore stopped
        // here with the correct-number toast.
        if (FastUtils.isNull(phone)) {
            showToast("请输入手机号");
        } else if (!StrUtils.isMobile(phone)) {
            showToast("请输入正确的手机号");
        } else {
            showProgressDialog("正在获取");
            OkHttpUtils.post()
                    .url("http://api.example/index.php/user/Sendsms/mobile_verify_sms")
                    .addParams("mobile", phone)
                    .build()
                    .execute(new GenericsCallback<SimpleBean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast("获取验证码失败，请重试");
                            hideProgressDialog();
                        }

                        @Override
                        public void onResponse(SimpleBean response, int id) {
                            hideProgressDialog();
                            showToast(response.getMsg());
                            // Only status 1 builds TimecountUtils with 60000 and 1000 for the code
                            // button. With any other status the button is left as it was, so the
                            // user can tap it again.
                            if(response.getStatus()==1){
                                new TimecountUtils(60000, 1000, btnGetVerifycode);
                            }
                        }
                    });
        }
    }
}
