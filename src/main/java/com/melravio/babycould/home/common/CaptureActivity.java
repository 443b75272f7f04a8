/*
 * Runs the QR scanning screen: it opens the camera once a preview surface exists, hands live
 * decodes from CaptureActivityHandler to handleDecode, and also decodes an image picked from the
 * gallery through decodeImage. Both paths meet in processResult. Depending on the launching intent
 * action, it returns the raw text or a shoe device id to the caller, or uploads the current baby
 * with that id. The intent action, read in initData and again in resetStatus on every resume, sets
 * the shared baby, noBabyFlow and title state. onResume and onPause must pair up: the decode
 * handler and camera are rebuilt on each resume and torn down on each pause.
 */
package com.melravio.babycould.home.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.api.AddBabyShoesApi;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseFragmentActivity;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.BitmapUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.utils.StorageFileUtils;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.zxing.camera.CameraManager;
import com.melravio.babycould.widget.zxing.core.BarcodeDecoder;
import com.melravio.babycould.widget.zxing.core.CaptureActivityHandler;
import com.melravio.babycould.widget.zxing.core.FinishOnClickListener;
import com.melravio.babycould.widget.zxing.core.InactivityTimer;
import com.melravio.babycould.widget.zxing.core.ViewfinderView;
import com.melravio.babycould.widget.zxing.result.ResultHandler;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

public class CaptureActivity extends BaseFragmentActivity implements SurfaceHolder.Callback {

    private static final String TAG = CaptureActivity.class.getSimpleName();
    /**
     * 创建进度条弹窗.
     */
    private ProgressDialog progressDialog;
    /**
     * 相机管理
     */
    private CameraManager cameraManager;
    /**
     * CaptureActivityHandler
     */
    private CaptureActivityHandler handler;
    /**
     * 扫描区域
     */
    private ViewfinderView viewfinderView;
    /**
     * 是否开启了渲染
     */
    private boolean hasSurface;
    /**
     * 来源
     */
    private IntentSource source;
    /**
     * 解码格式
     */
    private Collection<BarcodeFormat> decodeFormats;
    /**
     * 编码.
     */
    private String characterSet;
    /**
     * 上次扫描结果
     */
    private Result lastResult;
    /**
     * 耗时扫描
     */
    private InactivityTimer inactivityTimer;
    /**
     * 中间的状态文字
     */
    private TextView statusView;
    /**
     * 状态栏左边的按钮
     */
    private View leftButton;
    /**
     * 状态栏右边的按钮
     */
    private View rightButton;
    /**
     * 状态栏的TextView
     */
    private TextView titleView;

    private View progressBar;
    private View shaderView;
    /**
     * 鞋子列表.
     */
    private String[] shoeList;

    /**
     * True only for the no_Baby_shoe_into_capture action. In that flow processResult catches any
     * exception from the upload and shows the error dialog instead of letting it propagate.
     */
    boolean noBabyFlow = false;
    /**
     * Taken from the "baby" extra in the bind, new-baby and no-baby flows and left null otherwise;
     * uploadBabyInfo does nothing while it is null.
     */
    BabyBean baby ;

    /**
     * Created on first need and shared by showErrorDialog and showDecodeFailed, each of which
     * passes its own callback.
     */
    private CommonDialog messageDialog;

    /**
     * 解析zxing相关的二维码处理.
     */
    private static ParsedResult parseResult(Result rawResult) {
        // Lets the ZXing result parser classify the raw text so that ResultHandler can produce its
        // display contents.
        return ResultParser.parseResult(rawResult);
    }

    /**
     * 初始化相机服务
     */
    private void initCamera2(SurfaceHolder surfaceHolder) {
        // A null holder throws instead of reaching the camera error dialog.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Stops a second open when both onResume and surfaceCreated get here; the camera and
        // handler that already exist are kept.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The handler is built only after the driver opens. onResume clears it first, so each
            // resume gets a fresh one.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats, null, characterSet, cameraManager);
            }
        } catch (IOException ioe) {
            // I/O failures and runtime failures both end in the same dialog. Its confirm button
            // and its cancel action both use FinishOnClickListener.
            Log.w(TAG, ioe);
            showCameraError();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }

    /**
     * 解析图片二维码.
     */
    private void decodeImage(String imagePath) {
        //使用ZXing中提供的解码二维码工具进行解析
        Result result = BarcodeDecoder.decode(imagePath.toString());
        //解析由库产生的错误
        if (result == null) {
            // No code was found: hide the progress started in onActivityResult and show a toast.
            hideProgress();
            ActivityUiUtils.showToastRes(activityContext, R.string.qr_code_no_find);
        } else {
            hideProgress();
            // The decoded text goes through fixChineseEncoding and then into the same
            // processResult path as live camera decodes.
            String recode = BitmapUtils.fixChineseEncoding(result.toString());
            processResult(recode);
        }
    }

    /**
     * 上传
     *
     * @param bindId 二维码中的设备编号.
     */
    private void uploadBabyInfo(String bindId) {
        // Does nothing when no baby extra was supplied.
        if (baby != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            String pDate = "";
            try {
                // The yyyy-MM-dd birthday becomes epoch seconds, because getTime returns
                // milliseconds and the division by 1000 drops the millisecond part. A parse
                // failure only prints the stack trace and skips the upload.
                date = formatter.parse(baby.getBirthday());
                pDate = String.valueOf(date.getTime() / 1000);
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
            LogUtils.log("图片路径： iconPath=" + baby.getBaby_pic());
            if (TextUtils.isEmpty(pDate)) {
                LogUtils.log("birthday date error" + baby.getBirthday());
                return;
            }
            // 上传
            File iconFile = new File(baby.getBaby_pic());
            // CaptureUploadCallback receives the same icon file and seconds string that are sent
            // in the request.
            AddBabyShoesApi request = new AddBabyShoesApi(activityContext, new CaptureUploadCallback(this, iconFile, pDate));
            String token = PreferenceStore.getAppString(activityContext, "token");
            // Height keeps everything except its last two characters; a value shorter than two
            // characters makes substring throw.
            String height = baby.getHeight().toString().substring(0, baby.getHeight().toString().length() - 2);  // 去掉字符串最后两位
            // Weight drops its last two characters, is parsed as a double, scaled by 1000 and
            // truncated to int. For example, "3.5" followed by two trailing characters gives 3.5,
            // then 3500.0, and is sent as "3500". A non-numeric remainder throws
            // NumberFormatException, which only the no-baby flow in processResult catches.
            double weight = Double.parseDouble(baby.getWeight().toString().substring(0, baby.getWeight().toString().length() - 2));  // 去掉字符串最后两位  并转为double类型
            weight = weight * 1000;
            String new_weight = String.valueOf((int) weight);
            request.requestAddShoes(token, baby.getNick(), baby.getSex(), pDate, bindId, baby.getRelation(), height, new_weight, iconFile);
        }
    }

    /**
     * 例外情况使用
     */
    final void showErrorDialog(String content) {
        // Shares messageDialog with showDecodeFailed but passes CaptureRetryCallback;
        // processResult calls it when the no-baby upload throws.
        if (messageDialog == null){
            messageDialog = new CommonDialog();
        }
        messageDialog.showMessageDialog(this, new CaptureRetryCallback(this), "温馨提示", "退出扫描", "继续扫描",
                content, 0, 1, false);

    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // initViews must run before initData, which writes the title and gives the camera manager
        // to viewfinderView.
        leftButton = findViewById(R.id.rel_base_left);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        statusView = (TextView) findViewById(R.id.status_view);
        titleView = (TextView) findViewById(R.id.tv_base_title);
        progressBar = (LinearLayout) findViewById(R.id.ll_progressbar);
        shaderView = findViewById(R.id.rel_full_shader);
        rightButton = findViewById(R.id.rel_base_right);
        CaptureClickListener ccl = new CaptureClickListener(this);
        leftButton.setOnClickListener(ccl);
        rightButton.setOnClickListener(ccl);
    }

    /**
     * 初始化数据.
     */
    private void initData() {
        titleView.setText("扫描二维码");
        // Starts with no surface, so the first onResume waits for surfaceCreated before it opens
        // the camera.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        cameraManager = new CameraManager(getApplication());
        // The viewfinder and the camera code share this single CameraManager.
        viewfinderView.setCameraManager(cameraManager);

        Intent intent = getIntent();
        // The launching action selects the flow. Three of the five known actions load the baby
        // extra, and any other action closes the screen through closeAllActivities. A null intent
        // skips the whole switch.
        if (intent != null) {
            if ("bind_shoe_into_capture".equals(intent.getAction())) { // 鞋子列表 绑定鞋子
                noBabyFlow = false;
                baby = (BabyBean) getIntent().getSerializableExtra("baby");
            } else if ("shoe_list_into_capture".equals(intent.getAction())) {  // 鞋子列表 添加宝贝
                noBabyFlow = false;
            } else if ("new_more_into_baby_list".equals(intent.getAction())) {  //添加宝贝流程 添加宝贝
                noBabyFlow = false;
                baby = (BabyBean) getIntent().getSerializableExtra("baby");
            } else if ("no_Baby_shoe_into_capture".equals(intent.getAction())) { // 首页列表 添加宝贝
                noBabyFlow = true;
                shoeList = PreferenceStore.getAddBabyInfo(activityContext);
                baby = (BabyBean) getIntent().getSerializableExtra("baby");
            } else if ("add_new_relative".equals(intent.getAction())) { // 添加亲人
                noBabyFlow = false;
                titleView.setText("添加亲人");
            } else {
                closeAllActivities();
            }
        }
    }

    /**
     * 打开图库选图
     */
    final void openGallery() {
        BabyApplication.isLoggedIn = true;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 2 is the value that onActivityResult matches.
        ActivityUiUtils.startActivityForResultWithAnim(((Activity) activityContext), intent, 2);
    }

    /**
     * 相机服务错误
     */
    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        builder.setPositiveButton(R.string.confirm, new FinishOnClickListener(this));
        builder.setOnCancelListener(new FinishOnClickListener(this));
        builder.show();
    }

    /**
     * 重置状态.
     */
    private void resetStatus() {
        statusView.setText(R.string.msg_default_status);
        statusView.setVisibility(View.VISIBLE);
        viewfinderView.setVisibility(View.VISIBLE);
        lastResult = null;

        // Repeats the action switch from initData on every resume and preview restart, so baby,
        // noBabyFlow and shoeList are reloaded from the intent. Unlike initData, it leaves unknown
        // actions alone and also sets the status text for the relative flow.
        Intent intent = getIntent();
        if ("bind_shoe_into_capture".equals(intent.getAction())) { // 鞋子列表 绑定鞋子
            noBabyFlow = false;
            baby = (BabyBean) getIntent().getSerializableExtra("baby");
        } else if ("shoe_list_into_capture".equals(intent.getAction())) {  // 鞋子列表 添加宝贝
            noBabyFlow = false;
        } else if ("new_more_into_baby_list".equals(intent.getAction())) {  //添加宝贝流程 添加宝贝
            noBabyFlow = false;
            baby = (BabyBean) getIntent().getSerializableExtra("baby");
        } else if ("no_Baby_shoe_into_capture".equals(intent.getAction())) { // 首页列表 添加宝贝
            noBabyFlow = true;
            shoeList = PreferenceStore.getAddBabyInfo(activityContext);
            baby = (BabyBean) getIntent().getSerializableExtra("baby");
        } else if ("add_new_relative".equals(intent.getAction())) { // 添加亲人
            noBabyFlow = false;
            titleView.setText("添加亲人");
            statusView.setText("扫描亲人账号二维码，添加亲人");
        }
    }

    /**
     * 解码失败.
     */
    private void showDecodeFailed() {
        // Shown for any text that is not a YD...@ shoe code; it uses CaptureDialogCallback rather
        // than the retry callback of showErrorDialog.
        if (messageDialog == null){
            messageDialog = new CommonDialog();
        }
        messageDialog.showMessageDialog(this, new CaptureDialogCallback(this), "温馨提示", "退出扫描", "重试",
                "无法从这个二维码中识别出童鞋", 0, 1, false);
    }

    /**
     * 延时重启解码
     */
    public void restartPreviewAfterDelay(long delayMS) {
        // Posts restart_preview to the handler after delayMS milliseconds; without a handler, only
        // the status is reset.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
        resetStatus();
    }

    /**
     * 二维码扫描后的出来
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        lastResult = rawResult;
        LogUtils.debug("handleDecode", "decorder phase ok");
        ResultHandler resultHandler = new ResultHandler(parseResult(rawResult));
        // A decode without a barcode bitmap is only logged. Only a decode that comes with a bitmap
        // reaches processResult.
        if (barcode == null) {
            Log.i("robin", "rawResult.getBarcodeFormat().toString():" + rawResult.getBarcodeFormat().toString());
            Log.i("robin", "resultHandler.getType().toString():" + resultHandler.getType().toString());
            Log.i("robin", "resultHandler.getDisplayContents():" + resultHandler.getDisplayContents());
        } else {
            CharSequence displayContents = resultHandler.getDisplayContents();
            LogUtils.debug("handleDecode", displayContents.toString());
            processResult(displayContents.toString());
        }
    }

    /**
     * 处理二维码解码结果.
     */
    public void processResult(String result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // 亲人二维码扫描
        if (getIntent().getAction() != null && "add_new_relative".equals(getIntent().getAction())) {
            Intent intent = new Intent();
            intent.putExtra("qr_code", result);
            setResult(514, intent);
            closeAllActivities();
            return;
        }
        // 宝贝添加的标准二维码
        if (getIntent().getAction() != null && "shoe_list_into_capture".equals(getIntent().getAction())) {
            // Shoe codes are "YD" plus a 16-character number plus "@", so only the first 19
            // characters are checked. Example: from "YD0123456789ABCDEF@..." the range 2 to 18
            // gives the 16 characters "0123456789ABCDEF". In the shoe-list flow a matching code is
            // returned to the caller with result 516 instead of being uploaded; the bind flow from
            // AddBabyActivity uploads it with its baby. A non-matching code falls through to the
            // general check below.
            if (result.length() >= 19) { // 格式: YD + 16位编号 + @
                String str = (String) result.subSequence(0, 19);
                if (str.startsWith("YD") && str.endsWith("@")) {
                    String deviceId = (String) str.subSequence(2, 18);
                    Intent intent = new Intent();
                    intent.putExtra("qr_code", deviceId);
                    setResult(516, intent);
                    closeAllActivities();
                    return;
                }
            }


        }
        // 对鞋子的二维码扫描
        if (result.length() >= 19) { // 格式: YD + 16位编号 + @
            String str = (String) result.subSequence(0, 19);
            if (str.startsWith("YD") && str.endsWith("@")) {
                String deviceId = (String) str.subSequence(2, 18);
                // Only the no-baby flow catches exceptions thrown while the upload is built,
                // hiding progress and offering the error dialog; in the other flows such an
                // exception propagates.
                if (noBabyFlow) {  // 标记从没有宝贝的首页列表进入的流程
                    try {
                        LogUtils.debug("Zxing got a QrCode match stander", result.toString());
                        uploadBabyInfo(deviceId);
                    } catch (Exception e) {
                        hideProgress();
                        showErrorDialog(activityContext.getString(R.string.qr_code_error));
                        e.printStackTrace();
                    }
                } else {
                    uploadBabyInfo(deviceId);
                    LogUtils.debug("Zxing got a QrCode match stander", result.toString());
                }
            } else {
                //设备编号无法识别出童鞋
                showDecodeFailed();
            }
        } else {
            //设备编号无法识别出童鞋
            showDecodeFailed();
        }
    }

    public void initJPush(){
        // Only asks the viewfinder to redraw itself.
        viewfinderView.drawViewfinder();
    }

    /**
     * 开启进度等待
     */
    void showProgress() {
        // Swaps the status text for the progress bar and shade; hideProgress reverses exactly
        // these three changes.
        progressBar.setVisibility(View.VISIBLE);
        shaderView.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    /**
     * 关闭进度等待
     */
    void hideProgress() {
        progressBar.setVisibility(View.GONE);
        shaderView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        // Null while the activity is paused and before the camera has opened.
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * 从图库返回后，解析所选图片.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2, the gallery pick from openGallery, is handled; cancelled picks and
        // null data are ignored.
        if (resultCode != Activity.RESULT_CANCELED && null != data) {
            if (requestCode == 2) {
                showProgress();
                // 获取选中图片的路径
                Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    if (path != null) {
                        String scanPath = StorageFileUtils.getPathFromUri(getApplicationContext(), data.getData());
                        decodeImage(scanPath);
                        return;
                    }
                    // Each branch that does not decode hides the progress shown above; decodeImage
                    // hides it itself.
                    hideProgress();
                    ActivityUiUtils.showToastRes(activityContext, R.string.qr_code_no_find);
                } else {
                    hideProgress();
                    ActivityUiUtils.showToastRes(activityContext, R.string.qr_code_no_find);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.common_zxing_barcode_activity);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the activities and then still falls through to the default handling.
                // The volume keys switch the torch off or on and consume the event, so no default
                // volume handling runs.
                closeAllActivities();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                cameraManager.setTorch(false);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                cameraManager.setTorch(true);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Stops decoding and drops the handler before the camera driver is closed.
        if (handler != null) {
            handler.stopDecoding();
            handler = null;
        }
        inactivityTimer.onPause();
        cameraManager.closeDriver();
        // The pending surface callback is removed only when the surface never appeared; an
        // existing surface keeps it, so surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the handler here makes initCamera2 build a new one.
        handler = null;
        lastResult = null;
        resetStatus();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // With a surface already present the camera opens now; otherwise surfaceCreated opens it
        // once the surface exists.
        if (hasSurface) {
            initCamera2(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        inactivityTimer.onResume();
        source = IntentSource.NONE;
        decodeFormats = null;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged; initCamera2 then throws IllegalStateException.
        if (holder == null) {
            LogUtils.warn(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The flag stops a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera2(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; the camera itself is closed in onPause.
        hasSurface = false;
    }


}
