/*
 * Settings screen. initData sets the title, and onResume hides the logout button when UserUtils
 * reports no user id. onClick routes six taps: five of them open a screen only when
 * UserUtils.isLogin passes. The logout button asks for confirmation through MakeSureDialog. The
 * dialog's right button finishes the activity and clears the stored user info, while its left
 * button only closes the dialog.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.db.UserUtils;
import com.zalsalin.always.wxliving.weight.MakeSureDialog;

public class OtherSettingActivity extends BaseActivity {


    /**
     * OtherSettingActivity$$ViewBinder writes all seventeen fields; this class itself reads only
     * btnLoginout.
     */
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.ll_account)
    LinearLayout llAccount;
    @Bind(R.id.ll_message)
    LinearLayout llMessage;
    @Bind(R.id.ll_bindAccount)
    LinearLayout llBindAccount;
    @Bind(R.id.ll_changepassword)
    LinearLayout llChangepassword;
    @Bind(R.id.ll_personalinfo)
    LinearLayout llPersonalinfo;
    @Bind(R.id.ll_newmessage_notification)
    LinearLayout llNewmessageNotification;
    @Bind(R.id.ll_userhelp)
    LinearLayout llUserhelp;
    @Bind(R.id.ll_feedback)
    LinearLayout llFeedback;
    @Bind(R.id.ll_contact_us)
    LinearLayout llContactUs;
    @Bind(R.id.ll_checkversion)
    LinearLayout llCheckversion;
    @Bind(R.id.ll_scoreforthis)
    LinearLayout llScoreforthis;
    @Bind(R.id.ll_aboultthis)
    LinearLayout llAboultthis;
    @Bind(R.id.btn_loginout)
    Button btnLoginout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_othersetting;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initData() {
        setTitle("其他设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen but only ever hides the button, so once hidden it
        // stays hidden for this activity instance.
        if(UserUtils.noUserId(mActivity)){
            btnLoginout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_message, R.id.ll_changepassword,R.id.ll_account,R.id.ll_feedback,R.id.ll_personalinfo,R.id.btn_loginout})
    public void onClick(View view) {
        // The cases match the six ids in @OnClick; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_message://消息中心
                // Each of the five navigation rows opens its screen only when isLogin returns
                // true; otherwise nothing starts from here.
                if(UserUtils.isLogin(mActivity)) {
                    startActivity(MessageActivtiy.class);
                }
                break;
            case R.id.ll_account://账户安全
                if(UserUtils.isLogin(mActivity)) {
                    startActivity(AccountSecurityVerityActivity.class);
                }
                break;
            case R.id.ll_changepassword://修改密码
                if(UserUtils.isLogin(mActivity)) {
                    startActivity(ChangePasswordActivity.class);
                }
                break;
            case R.id.ll_personalinfo://个人信息
                if(UserUtils.isLogin(mActivity)) {
                    startActivity(PersionalInfoActivity.class);
                }
                break;
            case R.id.ll_feedback://意见反馈
                if(UserUtils.isLogin(mActivity)) {
                    startActivity(FeedbackActivity.class);
                }
                break;
            case R.id.btn_loginout://退出登录
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        final MakeSureDialog dialog = new MakeSureDialog(mActivity);
        dialog.show();
        dialog.setOnLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // finish only schedules the activity's end, so mContext is still usable for
                // clearing the user info on the next line.
                finish();
                UserUtils.clearUserInfo(mContext);
            }
        });
    }
}
