/*
 * Runs the form for booking a live stream, with a cover image, a title, a start time and a brief.
 * Tapping the image opens a single-photo gallery, and the chosen photo is compressed and uploaded;
 * the returned path is kept in live_pic. Tapping the time opens a date popup and then a time
 * dialog, whose result is kept in yuyueTime and shown in tvTime. The confirm button checks the
 * three text fields and then posts them with live_pic and yuyueTime, so those two fields carry
 * state from the pickers' callbacks into the request.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.BitmapUtils;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.View.popuwindow.DatePopuWindow;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.PushUrlBean;
import com.zalsalin.always.wxliving.bean.respond.SimpleBean;
import com.zalsalin.always.wxliving.db.UserUtils;
import com.zalsalin.always.wxliving.utils.ButtonBgUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * description：预约直播
 */
public class EditYuyueLivingAcitvity extends BaseActivity {
    @Bind(R.id.iv_upload)
    ImageView ivUpload;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.et_brief)
    EditText etBrief;
    @Bind(R.id.ll_callseer)
    LinearLayout llCallseer;
    @Bind(R.id.btn_sure)
    Button btnSure;
    /**
     * Server path of the uploaded cover, set only when an upload returns a non-empty imgpath; it
     * stays empty if no image was uploaded, and it is sent as live_pic either way.
     */
    String live_pic = "";
    /**
     * Start time as built by the time dialog, normally yyyy-MM-dd HH:mm; createAppointment sends
     * this field as appointment_time.
     */
    String yuyueTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_living_yuyue;
    }

    @Override
    protected void initData() {
        setTitle("预约直播");
        ButtonBgUtils utils = new ButtonBgUtils(btnSure);
        utils.addEditText(etTitle);
        utils.addEditText(etBrief);
    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.btn_sure, R.id.tv_time, R.id.iv_upload})
    @Override
    public void setOnclick(View v) {
        // Called through the generated binder for the three bound views; each id matches at most
        // one of these independent checks.
        if (v.getId() == R.id.btn_sure) {
            submitAppointment();
        }
        if (v.getId() == R.id.tv_time) {
            selectTime(v);
        }
        if (v.getId() == R.id.iv_upload) {
            openGrally();
        }

    }


    /**
     * Checks the form before posting: the title, the time and the brief are required, in that order.
     */
    private void submitAppointment() {
        String title = etTitle.getText().toString();
        String time = tvTime.getText().toString();
        String brief = etBrief.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入直播标题");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            showToast("请选择开播时间");
            return;
        } else if (TextUtils.isEmpty(brief)) {
            showToast("请写写直播简介吧");
            return;
        }
        // Reached only when the title, time and brief are all non-empty; 0 is passed as the camera
        // type.
        createAppointment(0, title, time, brief);
    }


    private void selectTime(View v) {
        // The date popup is shown first, and the time dialog opens only from its onSelected
        // callback, so the date is always picked before the time.
        final DatePopuWindow datePopuWindow = new DatePopuWindow(mActivity);
        datePopuWindow.showAsBottom(v);
        datePopuWindow.setonCheckListener(new DatePopuWindow.OnCheckListener() {
            @Override
            public void onSelected(int year, int month, int day) {
                // Kept final so the inner time listener can append to it; the parts are not
                // padded, so month 3 and day 5 give -3-5 after the year, followed by a space
                // before the time.
                final String date = year + "-" + month + "-" + day + " ";
                TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        yuyueTime = date + hourOfDay + ":" + minute;
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date curDate = null;
                        try {
                            // Parsing and then reformatting pads each part, so a time appended as
                            // 9:7 comes back as 09:07 and month 3 as 03; if parsing fails, the
                            // stack trace is printed and the unpadded string is still shown and
                            // kept.
                            curDate = formatter.parse(yuyueTime);
                            yuyueTime = formatter.format(curDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvTime.setText(yuyueTime);
                        LogUtils.i("时间: " + yuyueTime);
                    }
                }, 24, 60, true);
                timePickerDialog.show();
            }
        });
    }

    /**
     * 创建预约直播
     */
    private void createAppointment(int cameraType, String title, String time, String brief) {
        String url = "http://api.example/index.php/user//Livenow/createMyLiveappointment";
        // Posts the form as parameters; curroomnum comes from the user returned by
        // UserUtils.getVerify, and appointment_time and live_pic come from the fields set by the
        // two pickers.
        OkHttpUtils.post()
                .url(url)
                .addParams("curroomnum", UserUtils.getVerify(mContext).getCurroomnum())
                .addParams("live_title", title)
                .addParams("live_dec", brief)
                .addParams("live_pic", live_pic)
                .addParams("appointment_time", yuyueTime)
                .build()
                .execute(new GenericsCallback<PushUrlBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(PushUrlBean response, int id) {
                        LogUtils.i("response:" + response);
                        // Status 1 closes the form; the server's message is shown as a toast
                        // whether or not the booking succeeded.
                        if (response.getStatus() == 1) {
                            finish();
                        }
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * 选择图片
     */
    private void openGrally() {
        // Opens single-photo selection under PersionalInfoActivity's gallery request code; the
        // result arrives in mOnHanlderResultCallback.
        GalleryFinal.openGallerySingle(PersionalInfoActivity.REQUEST_CODE_GALLERY, mOnHanlderResultCallback);
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null or empty result is ignored; only the first photo's path is uploaded.
            if (resultList != null && resultList.size() != 0) {
                LogUtils.i("resultList:" + resultList.get(0).getPhotoPath());
                upLoad(resultList.get(0).getPhotoPath());
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // On failure only the gallery's error text is shown; live_pic and the preview keep
            // their previous values.
            Toast.makeText(EditYuyueLivingAcitvity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 上传图片
     */
    private void upLoad(String path) {
        String compressImagePath = BitmapUtils.getCompressImagePath(mContext, path);
        LogUtils.i("图片压缩后路径：" + compressImagePath);
        // The progress dialog opened here is closed in both onError and onResponse.
        showProgressDialog("正在上传");
        OkHttpUtils.post()
                .url("http://api.example/index.php/user/Livewuxi/binary_to_file")
                .addParams("curroomnum", UserUtils.getVerify(mContext).getCurroomnum())
                .addParams("type", "2")
                .addFile("head_portrait", "always.jpg", new File(compressImagePath))
                .build()
                .execute(new GenericsCallback<SimpleBean>() {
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
                        // An empty imgpath leaves live_pic and the preview unchanged; otherwise
                        // the relative path is stored for createAppointment and appended to the
                        // uploads base URL to show the cover.
                        if (!TextUtils.isEmpty(imgpath)) {
                            live_pic = imgpath;
                            imageManager.loadUrlImage("http://api.example/uploads/" + imgpath, ivUpload);
                        }
                    }
                });
    }


}
