/*
 * Fragment counterpart of the activity base. onAttach keeps the host when it is a BaseActivity.
 * onCreateView then inflates the subclass layout, binds ButterKnife to it, creates an ImageManager
 * and wires the optional back view. It calls initData and setData before returning the view. The
 * helpers mirror the activity's and use the stored context.
 */
package com.zalsalin.always.wxliving;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bridarex.library.View.LoadingDialog;
import com.bridarex.library.manager.ImageManager;

public abstract class BaseFragment extends Fragment {


    /**
     * The host must be a BaseActivity: onAttach sets these fields only in that case, and otherwise
     * they stay null.
     */
    protected BaseActivity mActivity;
    protected Context mContext;
    /**
     * Inflated in onCreateView; initHeader searches for the back view only inside it.
     */
    protected View rootView;
    protected ImageManager imageManager;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化view
        rootView = inflater.inflate(getLayoutId(), container, false);
        // 初始化ButterKnife
        ButterKnife.bind(this, rootView);

        // mContext was set in onAttach, which the framework calls before onCreateView.
        imageManager = new ImageManager(mContext);

        initHeader();

        // 初始化数据
        initData();

        // 设置值
        setData();

        // The view was inflated with attachToRoot false, so the framework, not this code, adds it
        // to the container.
        return rootView;
    }




    /**
     * @return 布局的ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 数据现实 在initData之后
     */
    protected abstract void setData();

    private void initHeader() {
        View backView = rootView.findViewById(R.id.ll_left);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the whole host activity rather than removing this fragment.
                    mActivity.finish();
                }
            });
        }

    }


    protected void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    protected void startActivity(Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        super.startActivity(intent);
    }

    protected void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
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
        // This is the fragment's own startActivityForResult, so the result arrives in this
        // fragment's onActivityResult.
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 设置控件文本内容
     *
     * @param v
     * @param text
     */
    protected void setText(View v, String text) {
        // Null views and views that are not TextViews are ignored.
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }

    protected void setImageRes(ImageView iv, int res) {
        if (iv != null) {
            iv.setImageResource(res);
        }
    }

    protected void showProgressDialog(String message) {
        showProgressDialog(message, false);
    }

    protected void showProgressDialog(boolean cancelable) {
        showProgressDialog("", cancelable);
    }

    protected void showProgressDialog(String message, boolean cancelable) {
        if (loadingDialog == null) {
            // Created lazily and reused; each call replaces the message and the touch-outside
            // flag.
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.setMessage(message);
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        loadingDialog.show();
    }

    protected void hideProgressDialog() {
        // Dismissal is skipped when no dialog was ever created.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    // fragmnet和context关联的方法：onAttach(Context context)
    // 在API 23即Android 6.0版本中，onAttach(Context context)被启用
    // 但onAttach(Activity activity)已被弃用
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.mActivity = (BaseActivity) context;
            this.mContext = context;
        }
    }
}
