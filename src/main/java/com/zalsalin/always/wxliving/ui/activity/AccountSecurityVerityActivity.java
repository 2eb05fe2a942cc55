/*
 * Account security screen that shows a username and phone form. When the code button is tapped, it
 * hands that button to a new TimecountUtils.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.utils.TimecountUtils;

public class AccountSecurityVerityActivity extends BaseActivity {

    /**
     * Field names and ids must match the binder, which assigns these fields directly.
     */
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_getVerifycode)
    Button btnGetVerifycode;
    @Bind(R.id.btn_sure)
    Button btnSure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security_verity;
    }


    @Override
    protected void initData() {
        setTitle("账号安全");
    }

    @Override
    protected void setData() {

    }


    @OnClick(R.id.btn_getVerifycode)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getVerifycode:
                // The helper receives 60000, 1000 and the button. It is not stored here, so
                // nothing in this class can cancel it, and each tap creates another one.
                new TimecountUtils(60000, 1000, btnGetVerifycode);
                break;
        }
    }
}
