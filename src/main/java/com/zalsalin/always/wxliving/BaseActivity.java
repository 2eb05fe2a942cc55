/*
 * Base class for the app's screens. onCreate colors the status bar on newer systems, inflates the
 * subclass layout, binds ButterKnife views and wires an optional back button. It then creates an
 * ImageManager, registers the activity with App, and calls initData followed by setData.
 * Subclasses supply the layout id and those two hooks; the other methods are shared helpers for
 * toasts, navigation by class, header text and images, and one lazily built loading dialog that
 * onDestroy dismisses.
 */
package com.zalsalin.always.wxliving;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.View.LoadingDialog;
import com.bridarex.library.manager.ImageManager;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Both point at this activity and are set first thing in onCreate, so helpers that use them
     * work only from onCreate on.
     */
    protected Context mContext;
    protected Activity mActivity;
    /**
     * Created in onCreate after the layout and header are set up, so it is ready inside initData
     * and setData but not before them.
     */
    protected ImageManager imageManager;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The color is applied only from API 21, where Window.setStatusBarColor exists;
            // returning false from isTranslucentStatusBar skips it on every version.
            if (isTranslucentStatusBar()) {
                Window window = getWindow();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                    LogUtils.i("状态栏");
                }
            }
        }

        // 注入界面布局
        setContentView(getLayoutId());
        // 注入ButterKnife
        ButterKnife.bind(this);

        //公用导航栏
        initHeader();

        // The ButterKnife binding and initHeader above come after setContentView because both look
        // views up in the inflated layout, where findViewById would otherwise return null.
        imageManager=new ImageManager(mContext);

        App.getInstance().addActivity(mActivity);

        // 数据初始化在数据装载之前
        initData();
        // 数据装载
        setData();


        //在子线程中创建Handler
        new Thread(new Runnable() {
            // Runs on its own thread: after Looper.prepare a Handler is bound to that looper, and
            // the delayed task logs a fixed message after 1000 ms and then quits the looper, so
            // Looper.loop returns and the thread ends about a second after onCreate.
            @Override
            public void run() {
                //Handler创建在子线程时，会报下面的错误：
                //java.lang.RuntimeException: Can't create handler inside thread that has not called Looper.prepare()
                //这就是说,子线程中默认没有初始化Looper,所以，接下来我们得初始化
                //也就是说你的Handler要创建在子线程中，就必须要有Looper，没有Looper就会报错了
                Looper.prepare();//初始化Looper
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("啥快递了撒娇的卢卡斯的萨达");
                        Looper.myLooper().quit();
                    }
                }, 1000);
                Looper.loop();
            }
        }).start();

    }

    /**
     * The back view is optional: a layout without an ll_left view gets no listener, and when one
     * is present, tapping it finishes this activity.
     */
    private void initHeader() {
        View backView = findViewById(R.id.ll_left);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }


    /**
     * @return 布局ID
     */
    protected abstract int getLayoutId();



    /**
     * 是否设置状态栏 默认设置
     *
     * @return
     */
    protected boolean isTranslucentStatusBar() {
        return true;
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 数据现实 在initData之后
     */
    protected abstract void setData();



    /**
     * 统一的点击事件处理
     */
    public void setOnclick(View v) {

    }


    /**
     * 显示提示msg
     *
     * @param msg 提示
     */
    protected void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 页面之间跳转
     *
     * @param clazz 跳转页面
     */
    protected void startActivity(Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        super.startActivity(intent);
    }

    protected void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        // A null bundle is allowed and simply adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        super.startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to this activity's onActivityResult under requestCode.
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 获取当前activity simple类名
     *
     * @return
     */
    protected String getClassName() {
        return mActivity.getClass().getSimpleName();
    }


    /**
     * 设置顶部导航栏title
     *
     * @param title
     */
    protected void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_mid)).setText(title);
    }

    protected void setText(View v, String text) {
        // instanceof is false for null and for views that are not text views, so those calls are
        // ignored; Button and EditText pass because they extend TextView.
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }

    protected void setImageRes(ImageView iv, int res) {
        if (iv != null) {
            iv.setImageResource(res);
        }
    }

    protected void setImageRes(int ivId, int res) {
        // A missing id gives null, which the overload ignores; an id that belongs to a view other
        // than an ImageView throws ClassCastException at the cast.
        ImageView iv = (ImageView) findViewById(ivId);
        setImageRes(iv, res);

    }

    protected void setRightImageRes(int res) {
        // Unlike the other setters there is no null check here: the layout must contain img_right,
        // which is made visible before its image is set.
        View iv = findViewById(R.id.img_right);
        iv.setVisibility(View.VISIBLE);
        ((ImageView) iv).setImageResource(res);
    }

    protected void setBackgoundRes(View v, int res) {
        if (v != null) {
            v.setBackgroundResource(res);
        }
    }

    protected void showProgressDialog(String message) {
        showProgressDialog(message, false);
    }

    protected void showProgressDialog(boolean cancelable) {
        showProgressDialog("", cancelable);
    }

    protected void showProgressDialog(String message, boolean cancelable) {
        // The message and the touch-outside flag are overwritten on each call, so one dialog
        // serves every request.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.setMessage(message);
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        loadingDialog.show();
    }

    protected void hideProgressDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }




    @Override
    protected void onDestroy() {
        // Dismisses any open loading dialog before the activity and its window are torn down.
        hideProgressDialog();
        super.onDestroy();
    }
}
