/*
 * Screen for the first step of group creation, where the user picks and uploads a group avatar and
 * enters a group name. Tapping the avatar opens a camera/album chooser, which may request
 * permissions first. The chosen image goes to a crop activity, and the cropped file is compressed
 * and uploaded while a ticker animates a progress bar. The server's guid for the image is stored,
 * and the complete button is enabled only once both that guid and a name exist. On completion the
 * name is spam-checked, then it and the guid are passed to the introduction screen.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.android.view.CircleImageView;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.eventbean.CreateGroupEvent;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.framework.file.MomoDir;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.utils.AlbumUtil;
import com.pelrotia.matchmaker.hongniang.utils.PhotoUtils;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.permission.PermissionCallback;
import com.pelrotia.matchmaker.AppDirectories;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.FontUtil;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建群组填写群基本名称
 */
public class CreateGroupNameActivity extends GameBaseActivity implements View.OnClickListener, PermissionCallback {
    /**
     * Request codes passed to startActivityForResultCatchError; onActivityResult branches on them
     * to tell album, crop and camera results apart.
     */
    public static final int REQUEST_ALBUM = 101;
    public static final int REQUEST_CROP = 102;
    public static final int REQUEST_CAMERA = 103;
    private ToolBarView toolbar;
    private RelativeLayout uploadAvatarLayout;
    private CircleImageView groupAvatar;
    private BoldTextView completeButton;
    private EditText nicknameEdit;
    /**
     * Output Uri handed to the camera as EXTRA_OUTPUT, read back as the photo source when
     * REQUEST_CAMERA returns, and cleared after cropping.
     */
    Uri imageUri;
    /**
     * Crop target, recreated under a new timestamped name for each album or camera result and
     * uploaded once cropping succeeds.
     */
    private File avatarFile;
    /**
     * Server id of the uploaded avatar; it stays empty until an upload succeeds and gates the
     * complete button.
     */
    private String avatarGuid;
    private TextView uploadText;
    private TextView errorText;
    private ProgressBar uploadProgress;
    /**
     * Progress ticker subscription; it is disposed before a new upload starts, when an upload
     * finishes or fails, on back and on destroy.
     */
    private Disposable uploadDisposable;

    /**
     * Builds a file named by the current milliseconds plus ".jpg" in the avatar thumbnail
     * directory and creates it empty, for example 1700000000000.jpg. Any exception only shows a
     * storage-permission toast, so callers must check that the file exists.
     */
    private void createAvatarFile() {
        try {
            String tpl = "jpg";
            avatarFile = new File(AppDirectories.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB), System.currentTimeMillis() + "." + tpl);
            avatarFile.createNewFile();
        } catch (Exception e) {
            ToastUtil.showWithDuration("无法读取图片，请在设置中打开\"存储权限\"", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        // Back closes the screen and also stops any running progress ticker so it no longer
        // updates the bar.
        toolbar.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
                if (uploadDisposable == null) {
                    return;
                }
                if (uploadDisposable.isDisposed()) {
                    return;
                }
                uploadDisposable.dispose();

            }
        });
        groupAvatar.setOnClickListener(this);
        completeButton.setOnClickListener(this);


        // Re-evaluates the complete button after every edit, so clearing the name disables it
        // again even after an avatar is uploaded.
        nicknameEdit.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        uploadAvatarLayout = findViewById(R.id.ll_upload_avatar);

        groupAvatar = findViewById(R.id.iv_avatar_group);
        completeButton = findViewById(R.id.tv_avatart_btn_complite);

        nicknameEdit = findViewById(R.id.higame_et_nickname);
        // Focus is requested in a posted runnable, so it runs after the view is attached rather
        // than during setup.
        nicknameEdit.post(new Runnable() {
            @Override
            public void run() {
                nicknameEdit.setFocusable(true);
                nicknameEdit.setFocusableInTouchMode(true);
                nicknameEdit.requestFocus();
            }
        });

        uploadText = findViewById(R.id.tv_upload_text);
        // The progress bar id comes from another package's R class, so that layout resource must
        // keep this id.
        uploadProgress = findViewById(com.pelrotia.xinpei.R.id.progressbar_upload);
        errorText = findViewById(R.id.tv_error_msg);
        setStatusBarColor(Color.parseColor("#ffffff"), true);
    }

    /**
     * The button is enabled only when avatarGuid is non-empty and the raw name text is non-empty.
     * With no upload yet it stays disabled whatever is typed, and after an upload typing "a"
     * enables it.
     */
    private void updateSubmitState() {
        if (!StringUtils.isNotEmpty(avatarGuid)) {
            completeButton.setEnabled(false);
        } else {
            if (StringUtils.isNotEmpty(nicknameEdit.getText().toString())) {
                completeButton.setEnabled(true);
            } else {
                completeButton.setEnabled(false);
            }
        }
    }

    /**
     * 启动activity
     *
     * @param context
     */
    public static void launch(FragmentActivity context) {
        Intent intent = new Intent(context, CreateGroupNameActivity.class);
        context.startActivity(intent);
    }

    /**
     * 准备图片并上传
     *
     * @param inputFile
     */
    @SuppressLint("CheckResult")
    private void prepareAndUpload(File inputFile) {
        // Shows the upload label and bar at 10 before any work, and disposes of a previous ticker
        // so two never drive the bar at once.
        uploadText.setVisibility(View.VISIBLE);
        uploadProgress.setVisibility(View.VISIBLE);
        uploadProgress.setProgress(10);
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
        // Each tick sets the progress to its own count: emission n arrives about (n+1)×100 ms
        // after subscribing, so after two seconds the bar shows about 19. The ticker runs until
        // the upload callbacks or a close dispose it.
        uploadDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribe(number -> {
                    int length = Integer.parseInt("" + number);
                    uploadProgress.setProgress(length);
                });

        String path = "";
        Uri uri = Uri.fromFile(inputFile);

        if (uri == null) {
            path = "";
        } else {
            path = uri.getPath();
        }


        // An empty path returns early with the label and bar still shown and the ticker still
        // running.
        if (TextUtils.isEmpty(path)) {
            return;
        }


        String outputImagePath;
        // Decoding acts only as a readability probe; the decoded bitmap is not used, and
        // compression re-reads the file from the path.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {

            // 读取失败时延时1秒后再压缩上传
            String finalPath = path;
            // When the freshly cropped file cannot be decoded yet, compression is retried once
            // after one second on a Handler of the current thread. An empty compression result
            // hides the bar and shows the failure text, with no upload.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String outputImagePath = PhotoUtils.compressFile(finalPath, CreateGroupNameActivity.this);
                    if (!TextUtils.isEmpty(outputImagePath)) {
                        File outputImageFile = new File(outputImagePath);
                        uploadImage(outputImageFile);
                    } else {
                        uploadProgress.setVisibility(View.GONE);
                        uploadText.setText("上传失败");
                    }
                }
            }, 1000);
        } else {
            // The compressed copy, not the cropped original, is what gets uploaded; an empty
            // returned path counts as failure.
            outputImagePath = PhotoUtils.compressFile(path, this);
            if (!TextUtils.isEmpty(outputImagePath)) {
                File outputImageFile = new File(outputImagePath);
                uploadImage(outputImageFile);
            } else {
                uploadProgress.setVisibility(View.GONE);
                uploadText.setText("上传失败");
            }
        }
    }

    /**
     * 上传图片
     *
     * @param outputImageFile 图片文件
     */
    private void uploadImage(File outputImageFile) {
        // Builds a one-entry part map. The quotes in the key close the part name and add a
        // filename of the current milliseconds, so the server sees a part named image with a file
        // name, sent with an image/png media type.
        Map<String, RequestBody> files = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), outputImageFile);
        files.put("image\"; filename=\"" + System.currentTimeMillis(), requestBody);
        // Uploads with the user token and device id from ApiHelper. The result passes through the
        // response transformer and the thread schedulers, so both callbacks run where those
        // schedulers deliver.
        ApiHelper.getApiService().upLoadImg("1",
                "avatar",
                HiGameKit.readCurrentUserTokenFromFile(),
                ApiHelper.device_id,
                files)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(picture -> {
                    // uploadDisposable is non-null here because prepareAndUpload assigns it before
                    // calling uploadImage. Success stops the ticker, stores the returned guid and
                    // re-runs the button check.
                    if (!uploadDisposable.isDisposed()) {
                        uploadDisposable.dispose();
                    }
                    uploadProgress.setVisibility(View.GONE);
                    ToastUtil.show("图片上传成功");
                    avatarGuid = picture.guid;
                    uploadText.setVisibility(View.GONE);
                    updateSubmitState();
                }, throwable -> {
                    // On failure the previous avatarGuid is kept, so an earlier successful upload
                    // still counts for the button.
                    if (!uploadDisposable.isDisposed()) {
                        uploadDisposable.dispose();
                    }
                    uploadProgress.setVisibility(View.GONE);
                    uploadText.setText("上传失败");
                });
    }

    /**
     * Returns true only when every listed permission is already held. Otherwise it starts a
     * request with requestCode and returns false, and onPermissionGranted then receives that same
     * code.
     */
    public boolean checkPermissions(int requestCode, String... permissions) {
        if (!getPermissionChecker().hasAllPermissions(permissions)) {
            getPermissionChecker().requestPermissions(this, permissions, requestCode);
            return false;
        }

        return true;
    }

    /**
     * Does nothing once the activity is finishing, so no dialog is shown on a closing window.
     */
    public void showAvatarPicker() {
        if (isFinishing()) {
            return;
        }

        // Items map to indexes 0 camera, 1 album and 2 cancel; index 2 has no branch, so choosing
        // it only dismisses the dialog.
        MBottomAlertListDialog dialog = new MBottomAlertListDialog(this, new String[]{
                "拍照", "从相册选取", "取消"
        }, 1);
        dialog.setTitle("");
        showDialog(dialog);
        dialog.setOnItemSelectedListener(new DialogItemListener() {
            @Override
            public void onItemSelected(int i) {
                if (i == 0) {
                    // 待申请权限
                    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Camera needs camera and storage permissions under code 1000; when they are
                    // missing the flow stops here and resumes in onPermissionGranted.
                    if (!checkPermissions(1000,
                            perms)) {
                        return;
                    }

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // On Android N and above, read and write URI grants are added so the camera
                    // app may write to the provided Uri.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    } else {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    // A new temporary Uri is made per capture and kept in imageUri, because the
                    // camera result intent is not used to locate the photo.
                    imageUri = AlbumUtil.createTempImageUri();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResultCatchError(intent, REQUEST_CAMERA);
                } else if (i == 1) {

                    // The album needs only write-storage permission, under code 1001.
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (!checkPermissions(1001,
                            perms)) {
                        return;
                    }

                    startActivityForResultCatchError(AlbumUtil.createPickImageIntent(), REQUEST_ALBUM);
                }
            }
        });
    }

    /**
     * Only RESULT_OK results are handled; cancelled picks or crops fall straight through to the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ALBUM:
                case REQUEST_CAMERA:
                    // Creates the crop destination before cropping; if creation failed and no file
                    // exists, the result is dropped silently.
                    createAvatarFile();
                    if (!avatarFile.exists()) {
                        return;
                    }
                    // The camera result is read from the stored imageUri and the album result from
                    // the returned intent data; a null Uri ends handling without cropping.
                    Uri uri = null;
                    if (requestCode == REQUEST_CAMERA) {
                        uri = imageUri;
                    } else {
                        uri = data.getData();
                    }
                    if (uri == null) {
                        break;
                    }

                    startActivityForResultCatchError(AlbumUtil.createCropIntent(uri, avatarFile), REQUEST_CROP);
                    break;
                case REQUEST_CROP:
                    // Displays the cropped file at once, before the upload finishes, then
                    // compresses and uploads it.
                    imageUri = null;
                    if (avatarFile != null) {
                        // 显示图片
                        groupAvatar.setImageURI(Uri.fromFile(avatarFile));
                        // 准备并上传
                        prepareAndUpload(avatarFile);
                    } else {
                        ToastUtil.show("截取头像失败");
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are ignored so the picker or spam check is not triggered twice.
        if (SingleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_avatar_group:
                showAvatarPicker();
                break;
            case R.id.tv_avatart_btn_complite:
                // The empty check uses trimmed text, so a name of only spaces is rejected, while
                // the spam check and the next screen receive the untrimmed text.
                errorText.setVisibility(View.GONE);
                // 完成
                String nickname = nicknameEdit.getText().toString().trim();
                if (StringUtils.isEmpty(nickname)) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("昵称不能为空");
                    return;
                }

                // emoji 正则
                Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher emojiMatcher = emoji.matcher(nickname);
                // Names rejected by FontUtil.containsInvalidChar show the special-symbol error and
                // stop before any network call.
                if (FontUtil.containsInvalidChar(nickname)) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("昵称含有特殊符号，请删除后重试");
                    return;

                }
                // A blocking progress dialog covers the spam check and is dismissed in both the
                // success and error callbacks.
                ProgressUtils.show(this);
                ApiHelper.getApiService().spamText(
                        "1"
                        , nicknameEdit.getText().toString(), true)
                        .compose(TheadHelper.applySchedulers())
                        .subscribe(res -> {
                            ProgressUtils.dismiss();
                            // Only response code 0 advances to the introduction screen with the
                            // name and avatarGuid; any other code shows the name-unusable error.
                            if (res.getCode() == 0) {
                                CreateGroupIntroduceActivity.start(this, nicknameEdit.getText().toString(), avatarGuid);
                            } else {
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setText("该昵称无法使用");
                            }
                        }, res -> {
                            ToastUtil.show("网络错误");
                            ProgressUtils.dismiss();
                        });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group_name);
        initViews();
        setListeners();
        // Registering for EventBus lets onMessageEvent close this screen; onDestroy unregisters,
        // and both calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the progress ticker if it is still running so it no longer updates views after
        // destruction.
        if (uploadDisposable == null) {
            return;
        }
        if (uploadDisposable.isDisposed()) {
            return;
        }
        uploadDisposable.dispose();
    }


    /**
     * Any CreateGroupEvent posted while this screen is registered finishes it, delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CreateGroupEvent welfareEvent) {
        finish();
    }

    /**
     * Resumes the flow that checkPermissions deferred: code 1000 starts a camera capture with a
     * fresh temporary Uri, and 1001 opens the album picker.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 1000) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // imageUri是调用系统相机后保存图片的Uri路径，也是Crop裁剪后保存图片的Uri路径
            imageUri = AlbumUtil.createTempImageUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResultCatchError(intent, REQUEST_CAMERA);
        } else if (requestCode == 1001) {
            startActivityForResultCatchError(AlbumUtil.createPickImageIntent(), REQUEST_ALBUM);
        }

    }

    /**
     * Denied or cancelled requests do nothing, so the user must tap the avatar again to retry.
     */
    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onPermissionCanceled(int requestCode) {

    }
}
