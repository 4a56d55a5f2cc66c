/*
 * Runs the avatar upload screen. The user picks camera or album in a bottom dialog, and each
 * choice first passes a chained RxPermissions request whose last result goes to
 * CameraPermissionObserver or AlbumPermissionObserver. onActivityResult then drives the steps in
 * order: REQUEST_CAMERA or REQUEST_ALBUM crops into a fresh imageFile, and REQUEST_CROP shows that
 * file and hands it to handleSelectedImage. The processed file is uploaded, its guid goes to an
 * upload check, and the check's ec code decides what happens next: completion is enabled with a
 * progress dialog, SaveAvatarActivity opens in mode 1 or 2, or the server message is shown. Task
 * status and reward loaded in onCreate set the reward text in the dialog and whether toolbar back
 * asks for confirmation.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.NewTaskRe;
import com.pelrotia.matchmaker.bean.PermissionDescBean;
import com.pelrotia.matchmaker.bean.PermissionType;
import com.pelrotia.matchmaker.bean.ShowPermissionDesc;
import com.pelrotia.matchmaker.bean.UpLoadImg;
import com.pelrotia.matchmaker.bean.eventbean.AvatarUpLoad;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.framework.file.MomoDir;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.UploadProgressDialog;
import com.pelrotia.matchmaker.hongniang.utils.AlbumUtil;
import com.pelrotia.matchmaker.hongniang.utils.ConfigLoader;
import com.pelrotia.matchmaker.hongniang.utils.PhotoUtils;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.permission.PermissionCallback;
import com.pelrotia.matchmaker.AppDirectories;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.NetWorkUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * desc:上传头像流程
 */
public class UserAvatarActivity extends GameBaseActivity implements View.OnClickListener, PermissionCallback {

    /**
     * Camera output URI set by takePhoto. startCrop reads it for REQUEST_CAMERA results instead of
     * the intent data, and a finished crop resets it to null.
     */
    Uri photoUri;
    /**
     * Request codes shared with the two permission observers and matched in onActivityResult; they
     * must stay distinct.
     */
    public static final int REQUEST_ALBUM = 101;
    public static final int REQUEST_CROP = 102;
    public static final int REQUEST_CAMERA = 103;
    private ImageView avatarView;
    private View completeButton;
    /**
     * Crop target, recreated by createImageFile for each crop. REQUEST_CROP reads it, and the ec
     * 80001/80002 branches pass its path on.
     */
    File imageFile;
    private TextView uploadTextView;
    private UploadProgressDialog progressDialog;
    /**
     * Guid from the image upload, kept so that the upload check and SaveAvatarActivity use the
     * same value.
     */
    String uploadGuid;
    private double reward;
    String innerSource = "";

    /**
     * Status of task item 106, loaded in onCreate; it stays 1 when that item is absent. Only 0
     * adds the reward text to the dialog and makes toolbar back ask for confirmation.
     */
    private int status = 1;
    private PermissionWidgetManager permissionWidgetManager = null;
    /**
     * Holds the upload chain so that onDestroy can dispose it before its callbacks touch the
     * destroyed activity's views.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Creates an empty .jpg, named by the current time in ms, in the avatar thumb directory and
     * assigns it to imageFile; on an exception it shows a storage-permission toast.
     */
    private void createImageFile() {
        try {
            imageFile = new File(AppDirectories.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB),
                    System.currentTimeMillis() + ".jpg");
            imageFile.createNewFile();
        } catch (Exception me) {
            ToastUtil.showWithDuration("无法读取图片，请在设置中打开\"存储权限\"", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Opens ImageCropActivity with the source image as data and the new imageFile path as the
     * crop_image_path extra, so the REQUEST_CROP result can read imageFile.
     */
    private void startCrop(Intent data, int requestCode) {
        createImageFile();
        // Stops when the crop target file was not created.
        if (!imageFile.exists()) {
            return;
        }
        // Camera results take photoUri because takePhoto gave the camera that file's path; album
        // results take the picked item's URI from the intent.
        Uri uri = requestCode == REQUEST_CAMERA ? photoUri : data.getData();
        if (uri == null) {
            return;
        }
        Intent cropIntent = new Intent(this, ImageCropActivity.class);
        cropIntent.setData(uri);
        cropIntent.putExtra("crop_image_path", imageFile.getAbsolutePath());
        startActivityForResultCatchError(cropIntent, REQUEST_CROP);
    }

    /**
     * Package-visible so that CameraPermissionObserver can call it after the grant chain ends. It
     * creates IMG_<ms>.jpg, keeps its URI in photoUri for startCrop, and starts CameraActvitiy
     * with the absolute path and REQUEST_CAMERA.
     */
    final void takePhoto() {
        File file = null;
        try {
            File dir = AppDirectories.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB);

            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
            file = new File(dir, fileName);

            if (!file.exists()) {
                file.createNewFile();
            }
            photoUri = AlbumUtil.getUriForFile(file);
        } catch (Exception me) {
            me.printStackTrace();
            return;
        }

        if (file == null) {
            return;
        }

        CameraActvitiy.Companion.start(this, file.getAbsolutePath(), REQUEST_CAMERA);
    }

    private void readInnerSource() {
        // An extra that StringUtils2 reports as empty is replaced with ""; innerSource is then
        // passed with each logEvent call on this screen.
        innerSource = getIntent().getStringExtra("inner_source");
        if (StringUtils2.isEmpty(innerSource)) {
            innerSource = "";
        }
        LogEventUtils.logEvent("wszl005", innerSource);
    }

    private void initViews() {
        avatarView = findViewById(R.id.higame_inputuserdata_iv_avatar);
        int avatarDefalut = R.drawable.avatar_default_all_nv;
        if ("1".equals(HiGameKit.getInstance().getCurrentUserSex())) {
            avatarDefalut = R.drawable.avatar_default_all_nan;
        }
        ImageLoaderUtil.load(this,
                HiGameKit.getInstance().getMessageCurrentUserAvatar(), avatarView,
                avatarDefalut);
        completeButton = findViewById(R.id.tv_avatart_btn_complite);
        uploadTextView = findViewById(R.id.tv_upload_text);
        completeButton.setOnClickListener(this);

        ToolBarView toolbar = findViewById(R.id.toolbar);
        // Toolbar back asks for confirmation only while the task status is 0; onBackPressed checks
        // the user's upAvatarEver value instead.
        toolbar.setOnBackClickListener(() -> {
            if (status == 0) {
                AlertUtil.showTwoButtonDialog(thisActivity(), "提示", "成功上传头像将获得"
                        + "恋爱基金奖励，确定要放弃吗？", "继续上传", "下次再说", new UserAvatarCancelListener(UserAvatarActivity.this));
            } else {
                finish();
            }
        });
        //点击任意位置，唤出图片选择对话框
        findViewById(R.id.ll_upload_avatar).setOnClickListener(this);

        permissionWidgetManager = new PermissionWidgetManager(this);
        permissionWidgetManager.setViewEnter(findViewById(com.pelrotia.xinpei.R.id.rl_widget_entry));
    }

    //依次请求相机和存储权限，全部通过后拍照
    private void requestCameraPermission() {
        // The three requests run one after another. Each flatMap step returns the next request
        // only after a grant, and CameraPermissionObserver receives the result of the last one,
        // write storage.
        RxPermissions rxPermissions = new RxPermissions(this);

        Observable<Permission> ob1 = rxPermissions.requestEach(Manifest.permission.CAMERA);
        Observable<Permission> ob2 = rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE);
        Observable<Permission> ob3 = rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // A PermissionDescBean is posted before each permission that is not yet granted is
        // requested.
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_CAMERA));
        }

        ob1.flatMap(new Function<Permission, ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> apply(Permission o) {
                if (o.granted) {
                    if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE));
                    }
                    return ob2;
                } else {
                    ToastUtil.show("请打开相机权限");
                    EventBus.getDefault().post(new ShowPermissionDesc(false));
                    return null;
                }
            }
        }).flatMap(new Function<Permission, ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> apply(Permission o) {
                if (o.granted) {
                    if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE));
                    }
                    return ob3;
                } else {
                    ToastUtil.show("请打开存储权限");
                    EventBus.getDefault().post(new ShowPermissionDesc(false));
                    return null;
                }
            }
        }).subscribe(new CameraPermissionObserver(this));
    }

    // 读取相册
    private void requestStoragePermission() {
        // Same pattern as the camera chain, but it requests write storage first and read storage
        // second; AlbumPermissionObserver receives the read result.
        RxPermissions rxpermission = new RxPermissions(this);
        Observable<Permission> ob1 = rxpermission.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE);
        Observable<Permission> ob2 = rxpermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!rxpermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE));
        }
        ob2.flatMap(new Function<Permission, ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> apply(Permission o) throws Exception {
                if (o.granted) {
                    if (!rxpermission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE));
                    }
                    return ob1;
                } else {
                    ToastUtil.show("请打开存储权限");
                    EventBus.getDefault().post(new ShowPermissionDesc(false));
                    return null;
                }
            }
        }).subscribe(new AlbumPermissionObserver(this));
    }

    /**
     * Opens the screen without an inner_source extra, so getStringExtra returns null in
     * readInnerSource.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserAvatarActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as startWithSource; the source is logged with this screen's tracking events.
     */
    public static void start(Context context, String innerSource) {
        startWithSource(context, innerSource);
    }

    public static void startWithSource(Context context, String innerSource) {
        Intent intent = new Intent(context, UserAvatarActivity.class);
        intent.putExtra("inner_source", innerSource);
        context.startActivity(intent);
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Checks the cropped file, turns it into an upload file through PhotoUtils.processImage, and
     * uploads it. An empty result from processImage marks the upload as failed and dismisses a
     * visible progress dialog.
     */
    @SuppressLint("CheckResult")
    private void handleSelectedImage(final File file) {
        if (!file.exists()) {
            ToastUtil.show("图片不存在");
            return;
        }

        String imagePath = "";
        Uri fileUri = Uri.fromFile(file);
        if (fileUri == null) {
            return;
        }

        if (fileUri != null) {
            imagePath = fileUri.getPath();
        }
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // The decode is used only as a check. When it fails, the same processing is deferred by
        // 1000 ms on a Handler bound to the calling thread's looper; otherwise it runs at once.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (null == bitmap) {
            final String path = imagePath;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String result = PhotoUtils.processImage(path, UserAvatarActivity.this);
                    if (!TextUtils.isEmpty(result)) {
                        File uploadFile = new File(result);
                        uploadAvatar(uploadFile);
                    } else {
                        uploadTextView.setText("上传失败");
                        if (progressDialog == null) {
                            return;
                        }
                        if (progressDialog.isVisible()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            }, 1000);
        } else {
            String result = PhotoUtils.processImage(imagePath, UserAvatarActivity.this);

            if (!TextUtils.isEmpty(result)) {
                File uploadFile = new File(result);
                uploadAvatar(uploadFile);
            } else {
                uploadTextView.setText("上传失败");
                if (progressDialog == null) {
                    return;
                }
                if (progressDialog.isVisible()) {
                    progressDialog.dismiss();
                }
            }
        }

    }

    @SuppressLint("CheckResult")
    private void uploadAvatar(File file) {
        if (!file.exists()) {
            return;
        }
        Map<String, RequestBody> formdata = new HashMap<>();
        // The key closes the part name and appends a filename, so a header built as name="<key>"
        // reads name="image"; filename="123456" for a time of 123456 ms.
        String key = "image\"; filename=\"" + System.currentTimeMillis();
        RequestBody image = RequestBody.create(MediaType.parse("image/png"),
                file);
        formdata.put(key, image);
        Observable<BaseResponse<UpLoadImg>> observable = ApiHelper.getApiService().upLoadImg("2", "avatar", HiGameKit.readCurrentUserTokenFromFile(), ApiHelper.device_id, formdata);
        //Function 函数接口，将一个类型的对象映射成另外一个类型的对象.可以直接用于rxjava执行链中的某个可执行对象的返回值做映射操作,返回至下移其他可执行对象的泛型，类型
        Function<BaseResponse<UpLoadImg>, ObservableSource<String>> uploadCheckFunction = new Function<BaseResponse<UpLoadImg>, ObservableSource<String>>() {
            //可抛出异常的fuction 用@NonNull 注解对象表示不能为null
            @Override
            public ObservableSource<String> apply(@NonNull BaseResponse<UpLoadImg> uploadimgbean) throws Exception {
                // Stored on the field because the ec 80001/80002 branches need the guid after the
                // chain completes.
                uploadGuid = uploadimgbean.getData().guid;
                return ApiHelper.getApiService().uploadCheck(uploadGuid);
            }
        };
        // The disposable joins uploadDisposables so that onDestroy cancels a pending upload or
        // check.
        uploadDisposables.add(observable.flatMap(uploadCheckFunction).compose(TheadHelper.applySchedulers()).subscribe(s -> {
            JSONObject jsonObject = new JSONObject(s);
            int ec = jsonObject.getInt("ec");
            switch (ec) {
                // ec 0 hides the hint text, enables completion and shows a progress dialog whose
                // dismissal is handled by UserAvatarSaveListener.
                case 0:
                    uploadTextView.setVisibility(View.GONE);
                    completeButton.setEnabled(true);
                    progressDialog = UploadProgressDialog.Companion.newInstance();
                    progressDialog.show(getSupportFragmentManager());
                    progressDialog.setOnDismissCallBack(new UserAvatarSaveListener(UserAvatarActivity.this));


                    break;
                // ec 80001 and 80002 both open SaveAvatarActivity with the guid, the crop file
                // path and innerSource; they differ only in the last argument, 1 or 2.
                case 80001:
                    SaveAvatarActivity.Companion.start(thisActivity(), uploadGuid, imageFile.getAbsolutePath(), innerSource, 1);
                    break;
                case 80002:
                    SaveAvatarActivity.Companion.start(thisActivity(), uploadGuid, imageFile.getAbsolutePath(), innerSource, 2);
                    break;
                // Any other ec shows the server's em message and leaves the views unchanged.
                default:
                    ToastUtil.show(jsonObject.getString("em"));
                    break;
            }


        }, throwable ->
        {
            // Errors from either request arrive here, as do exceptions thrown in the success
            // handler, such as a missing ec. The hint then shows failure and a visible progress
            // dialog is dismissed.
            uploadTextView.setText("上传失败");
            if (progressDialog == null) {
                return;
            }
            if (progressDialog.isVisible()) {
                progressDialog.dismiss();
            }
        }));
    }


    /**
     * Finishes the screen when an AvatarUpLoad event is posted; the subscription lasts from
     * register in onCreate to unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWechatLoginResult(AvatarUpLoad bean) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK skip every step but still reach super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ALBUM:
                    startCrop(data, requestCode);
                    break;
                case REQUEST_CROP: {
                    // The crop is done, so the camera URI is no longer needed and is cleared.
                    photoUri = null;
                    if (imageFile != null) {
                        avatarView.setImageURI(Uri.fromFile(imageFile));
                        handleSelectedImage(imageFile);
                    } else {
                        ToastUtil.show("截取头像失败");
                    }
                }
                break;
                // startCrop ignores data for this code and uses photoUri.
                case REQUEST_CAMERA: {
                    startCrop(data, requestCode);
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation only when the loaded user's upAvatarEver is 0; a missing user
        // or base info falls through to the default back.
        if (HiGameKit.getInstance().getUser() != null && HiGameKit.getInstance().getUser().userBaseInfo != null) {
            if (HiGameKit.getInstance().getUser().userBaseInfo.upAvatarEver == 0) {
                HiGameKit.getInstance().getDataConfigBean();
                AlertUtil.showTwoButtonDialog(thisActivity(), "提示", "成功上传头像将获得"
                        + "恋爱基金奖励，确定要放弃吗？", "继续上传", "下次再说", new AlertUtil.DialogListener() {
                    @Override
                    public void positiveClick() {
                    }

                    @Override
                    public void negativeClick() {
                        finish();
                    }
                });
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All three ids log the click and open the same source dialog.
        if (id == R.id.iv_edit_avatar_begin || id == R.id.ll_upload_avatar
                || id == R.id.tv_avatart_btn_complite) {
            LogEventUtils.logEvent("c_upload_photo", innerSource);
            showAvatarSourceDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is set for the activity's lifetime and cleared in onDestroy.
        HiGameKit.isBreakRedManUpDialog = true;
        setContentView(R.layout.activity_user_avatar_layout);
        LogEventUtils.logPage("wszl002");
        initViews();
        readInnerSource();
        EventBus.getDefault().register(this);

        //获取上传头像任务的状态和奖励，然后弹出选择对话框
        ConfigLoader.loadNewTask(new ConfigLoader.NewTaskCallback() {
            @Override
            public void onResult(NewTaskRe newTaskRe) {
                if (newTaskRe == null) return;
                for (NewTaskRe.TaskItem info : newTaskRe.infos) {
                    if (info.id == 106) {
                        status = info.status;
                        reward = info.reward;
                    }
                }
                showAvatarSourceDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HiGameKit.isBreakRedManUpDialog = false;
        EventBus.getDefault().unregister(this);
        uploadDisposables.dispose();
    }

    @Override
    public void onPermissionCanceled(int permissionReqCode) {

    }

    @Override
    public void onPermissionDenied(int permissionReqCode) {

    }

    @Override
    public void onPermissionGranted(int permissionReqCode) {
        // Codes 1000 and 1001 from PermissionCallback lead to the camera and album paths; other
        // codes are ignored.
        if (permissionReqCode == 1000) {
            takePhoto();
        } else if (permissionReqCode == 1001) {
            startActivityForResultCatchError(AlbumUtil.getAlbumIntent(), REQUEST_ALBUM);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showAvatarSourceDialog() {
        // Skipped while finishing, for example when the task callback arrives after the screen was
        // closed.
        if (isFinishing()) {
            return;
        }

        if (!NetWorkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(getResources().getString(R.string.hn_net_error));
            return;
        }
        String count = null;
        // Reward text appears only for status 0. When HiGameKit.isMan() is true, the reward is
        // truncated to an int with 爱心; otherwise the double is used with 元. So 5.8 shows as "5爱心"
        // or "5.8元".
        if (status == 0) {
            if (HiGameKit.isMan()) {
                count = (int) reward + "爱心";
            } else {
                count = reward + "元";
            }
        }
        // Item indexes follow this array: 0 is camera, 1 is album, and any other index counts as
        // cancel.
        MBottomAlertListDialog dialog = new MBottomAlertListDialog(this, new String[]{"拍照", "从相册选取", "取消"}, true,
                count);
        dialog.setTitle("");
        showDialog(dialog);
        dialog.setOnItemSelectedListener(new DialogItemListener() {
            @Override
            public void onItemSelected(int item) {
                if (item == 0) {
                    LogEventUtils.logEvent("c_upload_from_camera", innerSource);
                    requestCameraPermission();
                } else if (item == 1) {
                    //相册
                    LogEventUtils.logEvent("c_upload_from_album", innerSource);
                    requestStoragePermission();
                } else {
                    //取消
                    LogEventUtils.logEvent("c_upload_cancel", innerSource);
                }
            }
        });

    }


}
