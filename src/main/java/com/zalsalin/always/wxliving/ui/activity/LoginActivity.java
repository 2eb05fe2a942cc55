/*
 * Login screen where the user either posts a username and password to a login endpoint or
 * authorizes through WeChat, QQ or Weibo via ShareSDK. initData hands the login button and both
 * edit texts to ButtonBgUtils and gets the three platform objects, with this activity registered
 * as their listener. onClick dispatches by view id to registration, password recovery, the form
 * login or a platform authorization. Each authorization shows a progress dialog that the matching
 * PlatformActionListener callback hides. A successful form login saves the returned user data and
 * closes the screen.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.LoginBean;
import com.zalsalin.always.wxliving.db.UserUtils;
import com.zalsalin.always.wxliving.utils.ButtonBgUtils;

import java.util.HashMap;

import okhttp3.Call;

public class LoginActivity extends BaseActivity implements PlatformActionListener {
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    private Platform wechat;
    private Platform qq;
    private Platform weibo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        setTitle("登录");
        ButtonBgUtils buttonBgUtils = new ButtonBgUtils(btnLogin);
        buttonBgUtils.addEditText(etPassword);
        buttonBgUtils.addEditText(etUsername);
        initThreelogin();
    }

    /**
     * Each platform needs this activity as its listener before authorize() is called in onClick;
     * onComplete, onError and onCancel are what hide the progress dialog shown there.
     */
    private void initThreelogin() {
        wechat = ShareSDK.getPlatform(mContext, Wechat.NAME);
        wechat.setPlatformActionListener(this);
        qq = ShareSDK.getPlatform(mContext, QQ.NAME);
        qq.setPlatformActionListener(this);
        weibo = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
        weibo.setPlatformActionListener(this);

    }


    @Override
    protected void setData() {

    }

    @OnClick({R.id.btn_login, R.id.btn_go_regiest, R.id.tv_goregiest, R.id.tv_forgetpassword, R.id.iv_weibo, R.id.iv_qq, R.id.iv_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            // The register button and the register text both open the same RegiestActivity.
            case R.id.btn_go_regiest:
                startActivity(RegiestActivity.class);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_goregiest:
                startActivity(RegiestActivity.class);
                break;
            case R.id.tv_forgetpassword:
                startActivity(ForgetPasswordActivity.class);
                break;
            // The progress dialog stays up until one of this activity's PlatformActionListener
            // callbacks runs for that platform.
            case R.id.iv_weibo:
                showProgressDialog("正在跳转微博");
                weibo.authorize();
                break;
            case R.id.iv_qq:
                showProgressDialog("正在跳转QQ");
                qq.authorize();

                break;
            case R.id.iv_weixin:
                showProgressDialog("正在跳转微信");
                wechat.authorize();
                break;
        }
    }

    /**
     * The raw text of both fields is sent as form parameters with no checks here, so empty fields
     * are still posted.
     */
    private void login() {
        showProgressDialog("登录中");
        OkHttpUtils.post()
                .url("https://live-api.example/index.php/user//Livewuxi/dologin")
                .addParams("username", etUsername.getText().toString())
                .addParams("password", etPassword.getText().toString())
                .build()
                .execute(new GenericsCallback<LoginBean>() {


                    // On a network or parsing failure only a toast is shown and the dialog hidden;
                    // the fields keep their text so the user can retry.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("登录失败，请重试");
                        hideProgressDialog();

                    }

                    @Override
                    public void onResponse(LoginBean response, int id) {
                        hideProgressDialog();
                        showToast(response.getMsg());
                        if (response.getStatus() == 1) {
                            UserUtils.saveUserInfo(mContext,response.getDatas());
                            finish();
                        }

                    }
                });

    }


    /**
     * ShareSDK reports a successful authorization here, with the platform's result in res. The
     * platform name is matched against each platform's NAME constant, and the event is then
     * logged.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        hideProgressDialog();
        String name = platform.getName();
        if (name.equals(Wechat.NAME)) {

        } else if (name.equals(QQ.NAME)) {

        } else if (name.equals(SinaWeibo.NAME)) {

        }
        LogUtils.i("LoginActivity", platform.getName() + "  onComplete");
    }

    /**
     * Failure path for authorize(): it hides the dialog shown in onClick and logs which platform
     * failed.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        hideProgressDialog();
        String name = platform.getName();
        if (name.equals(Wechat.NAME)) {

        } else if (name.equals(QQ.NAME)) {

        } else if (name.equals(SinaWeibo.NAME)) {

        }
        LogUtils.i("LoginActivity", platform.getName() + "  onError");
    }

    /**
     * Runs when the user abandons a platform authorization; it only clears the dialog and logs.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        hideProgressDialog();
        LogUtils.i("LoginActivity", platform.getName() + "  onCancel");
    }
}
