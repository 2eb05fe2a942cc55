package com.zalsalin.always.wxliving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.bridarex.library.Utils.LogUtils;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.permission.PermissionsChecker;

/**
 * The anchor's broadcast screen: the preview of the chosen camera and the address the broadcast
 * is pushed to. It encodes and pushes nothing. Without a camera of that facing, or when the
 * camera can't be opened, the preview stays black.
 */
public class LiverLivingActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_CAMERA_FACING = "camera_facing";

    private Camera camera;
    private int cameraFacing;
    private SurfaceHolder surfaceHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liver_living;
    }

    @Override
    protected void initData() {
        // A missing extra means the back camera, the same as the builder's default.
        cameraFacing = getIntent().getIntExtra(EXTRA_CAMERA_FACING, Camera.CameraInfo.CAMERA_FACING_BACK);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.sv_preview);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                // Opens here only when the camera is already granted; otherwise
                // onRequestPermissionsResult opens it once granted.
                if (!new PermissionsChecker(LiverLivingActivity.this).lacksPermissions(android.Manifest.permission.CAMERA)) {
                    openCamera(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Cleared so that a later grant does not open the camera on a surface that is
                // gone.
                surfaceHolder = null;
                releaseCamera();
            }
        });
        if (new PermissionsChecker(this).lacksPermissions(android.Manifest.permission.CAMERA)) {
            // Request code 0; the result handler ignores the code and looks only at the first
            // grant.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 0);
        }
    }

    /**
     * The preview opens once the camera is granted, on the surface made meanwhile.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With no surface yet, nothing opens here; surfaceCreated then opens the camera, since the
        // permission is now held.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && surfaceHolder != null) {
            openCamera(surfaceHolder);
        }
    }

    @Override
    protected void setData() {
        TextView tvPushUrl = (TextView) findViewById(R.id.tv_push_url);
        // A null extra leaves the text empty.
        tvPushUrl.setText(getIntent().getStringExtra(EXTRA_URL));
    }

    /**
     * Opens the first camera with the requested facing and previews it on the holder.
     */
    private void openCamera(SurfaceHolder holder) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraFacing) {
                    camera = Camera.open(i);
                    // upright on the portrait screen; the front preview is mirrored
                    camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                            ? (360 - info.orientation) % 360 : info.orientation);
                    // Worked example: a front sensor at 270 turns the display (360 - 270) % 360 =
                    // 90, and a back sensor at 90 turns it 90.
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                    // Stops at the first match, so only one camera is ever opened, even if several
                    // share that facing.
                    return;
                }
            }
            LogUtils.i("LiverLiving", "no camera facing " + cameraFacing);
        } catch (Exception e) {
            LogUtils.i("LiverLiving", "camera failed: " + e);
            // Releases a camera opened before the failure, so no half-started camera is kept.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // Stops the preview before releasing; setting camera to null makes a second call do
            // nothing.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Builds the intent that opens this screen.
     */
    public static class RequestBuilder {
        private String rtmpUrl;
        /**
         * Stays the back camera unless cameraFacing is called.
         */
        private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

        /** The address the broadcast is pushed to. */
        public RequestBuilder rtmpUrl(String rtmpUrl) {
            this.rtmpUrl = rtmpUrl;
            return this;
        }

        /** Camera.CameraInfo.CAMERA_FACING_BACK (0) or CAMERA_FACING_FRONT (1). */
        public RequestBuilder cameraFacing(int cameraFacing) {
            this.cameraFacing = cameraFacing;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, LiverLivingActivity.class);
            intent.putExtra(EXTRA_URL, rtmpUrl);
            intent.putExtra(EXTRA_CAMERA_FACING, cameraFacing);
            return intent;
        }
    }
}
