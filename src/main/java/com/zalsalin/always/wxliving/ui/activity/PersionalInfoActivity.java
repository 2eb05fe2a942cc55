/*
 * Shows and edits the signed-in user's profile by talking to a remote user API. On start it
 * fetches the profile, fills the text and image views, and saves the user locally. Each edit path
 * ends in changeUserInfo: the gender, birthday and address pickers, the text-edit screen result,
 * and the gallery-plus-upload path for the avatar. changeUserInfo posts the changed fields and, on
 * success, fetches the whole profile again. On failure it repaints the views from the locally
 * stored user, so the screen falls back to the last saved values.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.builder.PostFormBuilder;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.BitmapUtils;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.View.popuwindow.AddressPopuWindow;
import com.bridarex.library.View.popuwindow.BaseSelectorPopuwindow;
import com.bridarex.library.View.popuwindow.DatePopuWindow;
import com.bridarex.library.View.wheel.model.address.Areas;
import com.bridarex.library.View.wheel.model.address.Citys;
import com.bridarex.library.View.wheel.model.address.Provinces;
import com.bridarex.library.View.wheel.model.selector.Selector;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.LoginBean;
import com.zalsalin.always.wxliving.bean.User;
import com.zalsalin.always.wxliving.bean.respond.SimpleBean;
import com.zalsalin.always.wxliving.db.UserUtils;
import com.zalsalin.always.wxliving.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PersionalInfoActivity extends BaseActivity {
    @Bind(R.id.ll_neakname)
    LinearLayout llNeakname;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.ll_qianming)
    LinearLayout llQianming;
    @Bind(R.id.ll_age)
    LinearLayout llAge;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.ll_job)
    LinearLayout llJob;
    @Bind(R.id.ll_headerimg)
    LinearLayout llHeaderimg;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_neakname)
    TextView tvNeakname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_qianming)
    TextView tvQianming;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_job)
    TextView tvJob;
    /**
     * Each of these codes is both the EDIT_TYPE extra and the request code sent to
     * EditTextInfoActivity. onActivityResult compares them against resultCode.
     */
    public static final int EDIT_JOB_CODE = 1005;
    public static final int EDIT_QIANMING_CODE = 1004;
    public static final String EDIT_TYPE = "edit_type";
    public static final int REQUEST_CODE_GALLERY = 1001;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_CROP = 1002;
    private final int REQUEST_CODE_EDIT = 1003;
    /**
     * These strings double as the form field names sent to the profile-edit endpoint.
     */
    public static final String USER_NICENAME = "user_nicename";
    public static final String SEX = "sex";
    public static final String BIRTHDAY = "birthday";
    private static final String PROVINCE = "province";
    private static final String CITY = "city";
    private static final String AREA = "area";
    public static final String AVATAR ="avatar";
    public static final String SIGNATURE = "signature";
    public static final String OCCUP_ID = "occup_id";
    private String birthday = "";
    private String province = "";
    private String city = "";
    private String town = "";
    private String signature = "";
    private String sex = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initData() {
        // The views start empty and are filled only when the getUserInfo request returns.
        setTitle("个人中心");
        getUserInfo();
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code equal to one of the two edit codes is handled. Any other code,
        // including the platform's cancel and OK values, is ignored. The new text is shown at once
        // and also posted to the server.
        if (resultCode == EDIT_QIANMING_CODE) {
            String content = data.getStringExtra("info");
            tvQianming.setText(content);
            changeUserInfo(SIGNATURE, content);
        } else if (resultCode == EDIT_JOB_CODE) {
            String content = data.getStringExtra("info");
            tvJob.setText(content);
            changeUserInfo(OCCUP_ID, content);
        }
    }

    @OnClick({R.id.ll_headerimg, R.id.ll_age, R.id.ll_sex, R.id.ll_qianming, R.id.ll_job, R.id.ll_address})
    @Override
    public void setOnclick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_qianming:
                bundle = new Bundle();
                bundle.putInt(EDIT_TYPE, EDIT_QIANMING_CODE);
                // removeNull is applied to the current label, so the editor starts from what is on
                // screen.
                bundle.putString("info", StringUtils.removeNull(tvQianming.getText().toString()));
                startActivityForResult(EditTextInfoActivity.class, bundle, EDIT_QIANMING_CODE);
                break;
            case R.id.ll_job:
                bundle = new Bundle();
                bundle.putInt(EDIT_TYPE, EDIT_JOB_CODE);
                bundle.putString("info", StringUtils.removeNull(tvJob.getText().toString()));
                startActivityForResult(EditTextInfoActivity.class, bundle, EDIT_JOB_CODE);
                break;
            case R.id.ll_age:
                showBirthdayWindow();
                break;
            case R.id.ll_sex:
                showSexWindow();
                break;
            case R.id.ll_address:
                showAddressWindow();
                break;
            case R.id.ll_headerimg:
                openGrally();
                break;
            default:
                break;
        }

    }

    private void showAddressWindow() {
        AddressPopuWindow popuWindow = new AddressPopuWindow(mActivity);
        popuWindow.showAsBottom(llAddress);
        popuWindow.setonCheckListener(new AddressPopuWindow.OnCheckListener() {
            @Override
            public void checkAddree(Provinces province, Citys city, Areas areas) {
                // The screen shows the names joined by "-", for example "A-B-C", while the server
                // receives the three codes instead.
                String address = province.getName() + "-" + city.getName() + "-" + areas.getName();
                setText(tvArea, address);
                // Passed as three key/value pairs, which changeUserInfo unpacks by position.
                changeUserInfo(PROVINCE, province.getCode(), CITY, city.getCode(), AREA, areas.getCode());
            }
        });
    }

    private void showBirthdayWindow() {
        DatePopuWindow datePopuWindow = new DatePopuWindow(mActivity);
        datePopuWindow.showAsBottom(llAge);
        datePopuWindow.setonCheckListener(new DatePopuWindow.OnCheckListener() {
            @Override
            public void onSelected(int year, int month, int day) {
                // The parts are joined without zero padding, so 1990, 3, 7 becomes "1990-3-7".
                // tvAge is not set here; it changes only when the follow-up getUserInfo refreshes
                // the UI.
                changeUserInfo(BIRTHDAY, year + "-" + month + "-" + day);
            }
        });
    }

    private void showSexWindow() {
        List<Selector> sexs = new ArrayList<Selector>();
        // The ids 0, 1 and 2 must match what getSex decodes, because the id is what gets sent and
        // the label is what gets shown.
        sexs.add(new Selector(0, "保密"));
        sexs.add(new Selector(1, "男"));
        sexs.add(new Selector(2, "女"));
        BaseSelectorPopuwindow popuwindow = new BaseSelectorPopuwindow(mActivity, sexs);
        popuwindow.showAsBottom(llSex);
        popuwindow.setonCheckListener(new BaseSelectorPopuwindow.OnCheckListener() {
            @Override
            public void checItem(Selector info) {
                tvSex.setText(info.getValue());
                changeUserInfo(SEX, info.getId() + "");
            }
        });
    }

    private void openGrally() {
        // The selection comes back through mOnHanlderResultCallback, not through onActivityResult.
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY,mOnHanlderResultCallback);
    }

    private void getUserInfo() {
        showProgressDialog("正在加载");
        // The user id comes from the locally stored user, so this assumes a stored login exists.
        OkHttpUtils.post().url("http://api.wxliving.example/index.php/user/Livewuxi/ucenter")
                .addParams("userid", UserUtils.getVerify(mContext).getId())
                .build().execute(new GenericsCallback<LoginBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgressDialog();
                showToast("加载失败，请重试");
            }

            @Override
            public void onResponse(LoginBean response, int id) {
                hideProgressDialog();
                // On success the UI is refreshed and the returned user replaces the stored one.
                // That stored copy is what the error paths in changeUserInfo fall back to.
                updateUi(response.getUser());
                UserUtils.saveUserInfo(mContext, response.getUser());
            }
        });
    }

    private void updateUi(User user) {
        // A null user leaves every view as it was.
        if (user != null) {
            tvNeakname.setText(StringUtils.removeNull(user.getUser_nicename()));
            tvSex.setText(getSex(user.getSex()));
            tvAge.setText(user.getBirthday());
            tvArea.setText(StringUtils.removeNull(user.getAddress_full_name()));
            tvQianming.setText(StringUtils.removeNull(user.getSignature()));
            // The avatar value is appended to the uploads base path, so the server is expected to
            // return a path relative to it.
            imageManager.loadCircleImage("http://api.wxliving.example/uploads/" + user.getAvatar(), ivHeader);
        }
    }

    private String getSex(String sex) {
        // Only "0" and "1" have their own labels; every other value, null included, maps to the
        // third label. For example, "2" and "" both yield the third label.
        return "0".equals(sex) ? "保密" : ("1".equals(sex) ? "男" : "女");
    }

    private void upLoad(String path) {
        // The compressed copy is what gets sent, under the form field "head_portrait" with a fixed
        // file name.
        String compressImagePath = BitmapUtils.getCompressImagePath(mContext, path);
        OkHttpUtils.post().url("http://api.wxliving.example/index.php/user/Livewuxi/binary_to_file")
                .addParams("curroomnum", UserUtils.getVerify(mContext).getCurroomnum())
                .addParams("type", "1")
                .addFile("head_portrait", "always.jpg", new File(compressImagePath))
                .build().execute(new GenericsCallback<SimpleBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("UpLoad", "Exception: " + e.toString());
                showToast("上传失败，请重试");
                hideProgressDialog();
            }

            @Override
            public void onResponse(SimpleBean response, int id) {
                LogUtils.i("UpLoad", "onResponse: " + response.toString());
                hideProgressDialog();
                String imgpath = response.getImgpath();
                // The avatar is changed only when the upload reports a non-empty image path;
                // otherwise the dialog is just closed.
                if(!TextUtils.isEmpty(imgpath)){
                    changeUserInfo(AVATAR,imgpath);
                }
            }
        });
    }

    /**
     * infos is read as alternating keys and values. Even indexes set the pending key, and odd ones
     * add that key with their value. For example, ("province","11","city","1101") adds province=11
     * and city=1101. A trailing key with no value is dropped.
     */
    private void changeUserInfo(String... infos) {
        showProgressDialog("");
        PostFormBuilder builder = OkHttpUtils.post().url("http://api.wxliving.example/index.php/user/Livewuxi/profile_edit");
        // The user id is always sent, so the server knows whose profile the listed fields belong
        // to.
        builder.addParams("id", UserUtils.getVerify(mContext).getId());
        String key = "";
        for (int i = 0; i < infos.length; i++) {
            if (i % 2 == 0) {
                key = infos[i];
            } else {
                String value = infos[i];
                builder.addParams(key, value);
                LogUtils.i("key："+key+" value: "+value);
            }
        }
        builder.build()
                .execute(new GenericsCallback<SimpleBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgressDialog();
                showToast("修改失败，请重试");
                // Restores the views from the stored user, undoing text that was set
                // optimistically before the request.
                updateUi(UserUtils.getVerify(mContext));
            }

            @Override
            public void onResponse(SimpleBean response, int id) {
                // A status of 1 counts as success and triggers a full refetch, so every view shows
                // what the server now holds. Any other status shows the server's message and
                // reverts the views.
                if (response.getStatus() == 1) {
                    getUserInfo();
                } else {
                    showToast(response.getMsg());
                    updateUi(UserUtils.getVerify(mContext));
                }
                hideProgressDialog();
            }
        });
    }

    /**
     * Handles the single-image pick started by openGrally. The requestCode is not checked, so any
     * gallery result is treated as an avatar choice.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // 多选和单选都返回列表，单选只显示第一张
            if(null != resultList&&resultList.size()!=0){
                // Only the first photo is used; an empty or null list does nothing, and no dialog
                // is shown in that case.
                LogUtils.i("resultList:"+resultList.get(0).getPhotoPath());
                final String photoPath = resultList.get(0).getPhotoPath();
                showProgressDialog("正在上传");
                // The upload starts 200 ms later on a Handler bound to the calling thread's
                // looper. The progress dialog opened just above stays up until upLoad's callback
                // hides it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        upLoad(photoPath);
                    }
                },200);

            }
        }
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The library's error message is shown as is; no request is made.
            Toast.makeText(PersionalInfoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };


}
