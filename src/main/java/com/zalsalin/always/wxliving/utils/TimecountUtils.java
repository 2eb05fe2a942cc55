/*
 * Counts down on a TextView: disables it and starts at once on creation, shows the whole seconds
 * left on each tick, then restores the label and re-enables it.
 */
package com.zalsalin.always.wxliving.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class TimecountUtils extends CountDownTimer {
    TextView view;
    //参数 总时间 间隔时间
    public TimecountUtils(long millisInFuture, long countDownInterval, View tv) {
        super(millisInFuture, countDownInterval);
        view = (TextView) tv;
        view.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59500 ms shows 59.
        view.setText(millisUntilFinished / 1000 + "秒后重试");
    }

    @Override
    public void onFinish() {
        view.setText("获取验证码");
        view.setEnabled(true);
    }
}
