/*
 * Runs phone registration. A checkbox toggles whether the password is shown, one button asks the
 * server to text a verification code to the phone, and another posts phone, password and code to
 * the register endpoint. Both requests go through OkHttpUtils with a progress dialog that each
 * callback hides on success and on error. The SimpleBean status decides what follows: 1 closes the
 * screen after registering, or starts a 60-second countdown on the code button after requesting a
 * code. The login button just finishes the activity.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.Utils.StrUtils;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.SimpleBean;
import com.zalsalin.always.wxliving.utils.Constants;
import com.zalsalin.always.wxliving.utils.FastUtils;
import com.zalsalin.always.wxliving.utils.TimecountUtils;

import okhttp3.Call;

public class RegiestActivity extends BaseActivity {
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.btn_gologin)
    Button btnGologin;
    @Bind(R.id.rl_header)
    RelativeLayout header;
    @Bind(R.id.appbar_header)
    AppBarLayout appbarLayout;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_getVerifycode)
    Button btnGetVerifycode;
    @Bind(R.id.et_verfycode)
    EditText etVerfycode;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.iv_weibo)
    ImageView ivWeibo;
    @Bind(R.id.iv_qq)
    ImageView ivQq;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.passwordVisiable)
    CheckBox passwordVisiable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regiest;
    }

    @Override
    protected void initData() {
        // Only the header title is set here. setData below uses passwordVisiable, so it relies on
        // the binder having filled the fields first.
        setTitle("手机注册");
    }
    @Override
    protected void setData() {
        passwordVisiable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text, unchecked masks it again.
                if (isChecked){
                    //显示密码的方法
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    //隐藏密码的方法
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method can move the cursor to the start, so it is
                // put back at the end of the current text. An empty field gives position 0.
                etPassword.setSelection(etPassword.getText().length());
            }
        });
    }

    @OnClick({R.id.btn_getVerifycode, R.id.btn_sure, R.id.btn_gologin})
    public void onClick(View view) {
        // Branches on the clicked view's id. An id not listed here does nothing.
        switch (view.getId()) {
            case R.id.btn_getVerifycode:
                // The phone is read at click time, so the code is requested for whatever number is
                // in the field at that moment.
                getVerfycode(etPhone.getText().toString());
                break;
            case R.id.btn_sure:
                regiest();
                break;
            case R.id.btn_gologin:
                finish();
                break;
        }
    }

    /**
     * Reads all four fields. It stops at the first empty one, checking in the order name,
     * password, code, and shows a toast for it. Only when all three are filled is the form posted.
     */
    private void regiest() {
        String userName = etUsername.getText().toString();
        String password = etPassword.getText().toString();
        String phone = etPhone.getText().toString();
        String code = etVerfycode.getText().toString();
        //判断格式
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入用户名");
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
        } else if (TextUtils.isEmpty(code)) {
            // An empty code field prompts the user to fetch a code before submitting.
            showToast("请先获取手机验证码");
        } else {
            LogUtils.i("userName: " + userName + "  code：" + code);
            //提交注册
            showProgressDialog("正在注册");
            // Sends mobile, password and verify_code as form parameters to Constants.doregister,
            // parsing the reply as a SimpleBean.
            OkHttpUtils
                    .post()
                    .url(Constants.doregister)
                    .addParams("mobile", phone)
                    .addParams("password", password)
                    .addParams("verify_code", code)
                    .build()
                    .execute(new GenericsCallback<SimpleBean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Network or parse failure shows a generic failure toast and hides the
                            // dialog, leaving the form as it was so the user can retry.
                            showToast("注册失败，请重试");
                            hideProgressDialog();
                        }

                        @Override
                        public void onResponse(SimpleBean response, int id) {
                            // The server's message is shown whatever the status. Only status 1
                            // closes the screen; any other value keeps the filled form for another
                            // attempt.
                            showToast(response.getMsg());
                            hideProgressDialog();
                            if (response.getStatus()==1){
                                finish();
                            }
                        }
                    });
        }
    }

    //获取注册验证码
    private void getVerfycode(String phone) {
        //判断格式
        if (FastUtils.isNull(phone)) {
            // A null or empty phone gets one toast, and a number failing StrUtils.isMobile gets
            // another. Only a number passing both checks is sent.
            showToast("请输入手机号");
        } else if (!StrUtils.isMobile(phone)) {//判断手机号格式
            showToast("请输入正确的手机号");
        } else {
            //正式发送
            showProgressDialog("正在获取");
            // Only the phone is posted. The reply is parsed as the same SimpleBean used for
            // registration.
            OkHttpUtils
                    .post()
                    .url("http://live.example/index.php/user/Sendsms/mobile_verify_sms")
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
                            if (response.getStatus()==1){
                                // Status 1 hands the code button to a TimecountUtils built with a
                                // 60000 ms total and a 1000 ms step, that is sixty one-second
                                // steps. Any other status leaves the button untouched.
                                new TimecountUtils(60000L,1000L,btnGetVerifycode);
                            }
                        }
                    });
        }

    }
}
