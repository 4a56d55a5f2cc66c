/*
 * Lets the user edit a group's avatar, name and introduction, starting from the GroupTabReponse
 * passed in the "groupResponse" extra. The avatar path runs from a camera or gallery choice
 * through permission checks, then a crop into a temp file, then compression and upload; the
 * returned guid is kept in iconGuid. The commit path validates both fields locally, then zips two
 * remote spamText checks, and only a zero summed code leads to updateGroupInfo2. That request
 * posts CreateGroupEvent and finishes. The text watchers keep the commit button enabled only while
 * both fields are non-empty and the trimmed introduction has at least 15 characters.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.pelrotia.matchmaker.AppDirectories;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GroupTabReponse;
import com.pelrotia.matchmaker.bean.UpLoadImg;
import com.pelrotia.matchmaker.bean.eventbean.CreateGroupEvent;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.framework.file.MomoDir;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.utils.AlbumUtil;
import com.pelrotia.matchmaker.hongniang.utils.PhotoUtils;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.permission.PermissionCallback;
import com.pelrotia.matchmaker.util.FontUtil;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener for the avatar and commit views, and PermissionCallback so that a
 * camera or gallery action blocked on permissions resumes in onPermissionGranted.
 */
public class EditGropRrofileAvtivity extends GameBaseActivity implements View.OnClickListener, PermissionCallback {

    private ToolBarView toolBar;
    private ImageView groupAvatarView,editAvatarBegin;
    private EditText groupNameEdit,introduceEdit;
    private TextView nameNumberView,errorMsgView,introduceErrorView,commitButton,introduceLengthView;
    /**
     * Group being edited, read once in initData; its groupId identifies the group in the update
     * request.
     */
    private GroupTabReponse group;
    /**
     * Guid returned by a successful avatar upload; while it is null or empty, the update map
     * carries no "icon" key.
     */
    private String iconGuid;
    /**
     * Crop output file, created fresh for each camera or gallery result and read back when the
     * crop returns.
     */
    private File tempImageFile;
    /**
     * Output location handed to the camera app; onActivityResult reads it back as the crop source
     * for REQUEST_CAMERA and clears it after the crop.
     */
    Uri cameraUri;
    /**
     * Activity request codes for the three result kinds; the permission request codes 1000 and
     * 1001 are a separate numbering.
     */
    public final int REQUEST_GALLERY = 101;
    public final int REQUEST_CROP = 102;
    public final int REQUEST_CAMERA = 103;

    /**
     * Names the file by the current millisecond timestamp under the avatar thumb directory. On any
     * exception it shows a storage-permission toast, and the caller then relies on exists() to
     * stop.
     */
    private void createTempImageFile() {
        try {
            tempImageFile = new File(AppDirectories.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB), System.currentTimeMillis() + ".jpg");
            tempImageFile.createNewFile();
        } catch (Exception e) {

            ToastUtil.showWithDuration("无法读取图片，请在设置中打开\"存储权限\"", Toast.LENGTH_SHORT);
            return;

        }
    }

    private void bindListeners() {
        toolBar.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        editAvatarBegin.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        groupNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At exactly 10 characters the counter reads "10/10" with its first two characters
                // ("10") coloured pink. Any other length shows the plain count in grey, e.g. 7
                // characters gives "7/10".
                if (groupNameEdit.getText().length() == 10) {
                    SpannableString splan = new SpannableString("10/10");
                    splan.setSpan(new ForegroundColorSpan(
                                    getResources().getColor(R.color.hn_color_bubbleGumPink)), 0, 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nameNumberView.setText(splan);
                } else {
                    nameNumberView.setText(groupNameEdit.getText().length() + "/10");
                    nameNumberView.setTextColor(getResources().getColor(R.color.hn_color_blueyGrey));
                }
                updateCommitState();
            }
        });
        introduceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the untrimmed length, so leading or trailing spaces count
                // toward the 300 shown.
                introduceLengthView.setText(introduceEdit.getText().toString().length()+"/300");
                updateCommitState();

            }
        });

        introduceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitState();
            }
        });
    }


    private void findViews() {
        toolBar = findViewById(R.id.toolbar);
        groupAvatarView = findViewById(R.id.iv_edit_avatar_group);
        editAvatarBegin = findViewById(R.id.iv_edit_avatar_begin);
        groupNameEdit = findViewById(R.id.et_edit_group_name);
        introduceEdit = findViewById(R.id.et_edit_group_introduce);
        nameNumberView = findViewById(R.id.tv_edit_group_name_number);
        commitButton = findViewById(R.id.tv_edit_group_commit);
        errorMsgView = findViewById(R.id.tv_error_msg);
        introduceErrorView = findViewById(R.id.tv_error_msg_intruduce);
        introduceLengthView = findViewById(R.id.tv_intrudce_lenth);
    }

    private void initData() {
        // Assumes the extra is present and that groupName and desc are non-null, since their
        // length() is read directly below.
        group = (GroupTabReponse) getIntent().getSerializableExtra("groupResponse");
        ImageLoaderUtil.displayUrlWithPlaceholder(this, group.iconUrl
                , groupAvatarView, R.drawable.group_avatar_defalut);
        groupNameEdit.setText(group.groupName + "");
        introduceEdit.setText(group.desc + "");
        introduceLengthView.setText(group.desc.length()+"/300");
        nameNumberView.setText(group.groupName.length() + "/10");
        // Starts disabled even though the fields are prefilled, because the watchers are attached
        // only after this method runs; an edit or an avatar upload is needed to re-evaluate.
        commitButton.setEnabled(false);

        setStatusBarColor(Color.parseColor("#ffffff"), true);
    }

    /**
     * The emptiness checks use the raw text, but the 15-character rule uses trimmed text. For
     * example, an introduction of twenty spaces passes the first check, trims to length 0, and
     * leaves the button disabled.
     */
    private void updateCommitState() {
        if (StringUtils.isEmpty(introduceEdit.getText().toString())) {
            commitButton.setEnabled(false);
            return;
        }
        if (StringUtils.isEmpty(groupNameEdit.getText().toString())) {
            commitButton.setEnabled(false);
            return;
        }
        //介绍15个字
        if (introduceEdit.getText().toString().trim().length() >= 15) {
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
        }

    }

    /**
     * Passes the group as a Serializable extra under the same key that initData reads.
     */
    public static void start(Activity activity, GroupTabReponse group) {
        Intent intent = new Intent(activity, EditGropRrofileAvtivity.class);
        intent.putExtra("groupResponse", group);
        activity.startActivity(intent);

    }

    /**
     * The int argument is used as the request code of startActivityForResult.
     */
    public static void startForResult(Activity activity, GroupTabReponse group, int result) {
        Intent intent = new Intent(activity, EditGropRrofileAvtivity.class);
        intent.putExtra("groupResponse", group);
        activity.startActivityForResult(intent, result);

    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        // Dispatches by view identity: the avatar edit icon opens the picker and the commit view
        // runs validation and submission.
        if (v == editAvatarBegin) {
            showAvatarPickerDialog();
        } else if (v == commitButton) {
            // Hides both error labels first, so only errors found in this attempt stay visible.
            errorMsgView.setVisibility(View.GONE);
            introduceErrorView.setVisibility(View.GONE);
            final String name = groupNameEdit.getText().toString().trim();

            // A blank trimmed name stops here with both an inline error and a toast.
            if (StringUtils.isBlank(name)) {
                errorMsgView.setVisibility(View.VISIBLE);
                errorMsgView.setText(getString(R.string.spam_nick_empty));
                ToastUtil.show(getString(R.string.spam_nick_empty));
                return;
            }
            String regex = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            Matcher matcher = pattern.matcher(name);
            // The local check on the name relies on FontUtil.containsInvalidChar and rejects the
            // name before any network call.
            if (FontUtil.containsInvalidChar(name)) {
                errorMsgView.setVisibility(View.VISIBLE);
                errorMsgView.setText(getString(R.string.spam_nick_spacile));
                ToastUtil.show(getString(R.string.spam_nick_spacile));
                return;
            }
            // The spam check and validation use this trimmed copy, while updateGroupInfo2 sends
            // the untrimmed field text.
            final String introduce = introduceEdit.getText().toString().trim();
            if (StringUtils.isBlank(introduce)) {
                introduceErrorView.setVisibility(View.VISIBLE);
                introduceErrorView.setText(getString(R.string.spam_group_empty));
                ToastUtil.show(getString(R.string.spam_group_empty));
                return;
            }
            Matcher matchers = pattern.matcher(introduce);
            if (FontUtil.containsInvalidChar(introduce)) {
                introduceErrorView.setVisibility(View.VISIBLE);
                introduceErrorView.setText(getString(R.string.spam_group_name_intruduce_spacile));
                ToastUtil.show(getString(R.string.spam_group_name_intruduce_spacile));
                return;
            }
            // zip waits for both spamText responses, introduction first and name second, then
            // combines them. apply may not run on the main thread, so the error UI is posted
            // through runOnUiThread.
            Observable<Integer> integerObservable = Observable.zip(ApiHelper.getApiService().spamText("1", introduce, true), ApiHelper.getApiService().spamText("1", name, true), new BiFunction<BaseResponse<Object>, BaseResponse<Object>, Integer>() {

                @Override
                public Integer apply(BaseResponse<Object> objectBaseResponse, BaseResponse<Object> objectBaseResponse2) throws Exception {
                    int code1 = objectBaseResponse.getCode();
                    if (code1 == 0) {
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                introduceErrorView.setVisibility(View.VISIBLE);
                                introduceErrorView.setText(getString(R.string.spam_group_intruduce));
                                ToastUtil.show(getString(R.string.spam_group_intruduce));
                            }
                        });
                    }
                    int code2 = objectBaseResponse2.getCode();
                    if (code2 == 0) {
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                errorMsgView.setVisibility(View.VISIBLE);
                                errorMsgView.setText(getString(R.string.spam_nick_name));
                                ToastUtil.show(getString(R.string.spam_nick_name));
                            }
                        });
                    }

                    // The sum acts as a pass flag, e.g. introduction code 1 and name code 0 give
                    // 1, so no update is sent.
                    return code1 + code2;
                }

            });
            integerObservable.compose(TheadHelper.applySchedulers()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    // Progress is dismissed on both the success path and the error path; only a
                    // sum of exactly 0 continues to the update.
                    ProgressUtils.dismiss();
                    if (integer == 0) {
                        updateGroupInfo2(name);
                    }

                }
            }, e -> {
                // Any failure of either spam request lands here, because zip errors as soon as one
                // source errors.
                ToastUtil.show("网络错误");
                ProgressUtils.dismiss();
            });
        }
    }

    /**
     * Builds the update map with action, groupId, name and description, and adds icon only when an
     * upload has produced a guid. On success it shows a toast, posts CreateGroupEvent on the
     * default EventBus and finishes. On error it only dismisses progress, and the activity stays
     * open.
     */
    @SuppressLint("CheckResult")
    private void updateGroupInfo2(String name) {
        ProgressUtils.show(this);
        HashMap<String, Object> param = new HashMap<>();
        param.put("action", "updateGroupInfo");
        if (StringUtils.isNotEmpty(iconGuid)) {
            param.put("icon", iconGuid);
        }
        param.put("groupId", group.groupId);
        param.put("groupName", name);
        param.put("groupDesc", introduceEdit.getText().toString());
        ApiHelper.getApiService().updateGroupInfo(param)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers()).subscribe(o -> {
            ProgressUtils.dismiss();
            ToastUtil.show("更新成功");
            EventBus.getDefault().post(new CreateGroupEvent());
            finish();
        }, e -> {
            ProgressUtils.dismiss();
        });
    }

    /**
     * findViews must run first because the other two methods use the view fields. initData runs
     * before bindListeners so that its setText calls do not fire the watchers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group);
        findViews();
        initData();
        bindListeners();
    }

    /**
     * @param data 相册操作后返回的数据
     */
    @SuppressLint("CheckResult")
    private void processAvatarFile(final File data) {

        // A missing file or an empty path ends processing silently, with no toast.
        if (!data.exists()) {

            return;
        }
        Uri uri = Uri.fromFile(data);
        final String path = (uri == null ? "" : uri.getPath());
        if (TextUtils.isEmpty(path)) {

            return;
        }
        //部分手机选择完图片后无法立即读取图片信息，延迟1s再处理
        if (BitmapFactory.decodeFile(path) == null) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    String avatarPath = PhotoUtils.compressFile(path, EditGropRrofileAvtivity.this);
                    if (!TextUtils.isEmpty(avatarPath)) {

                        uploadAvatar(new File(avatarPath));
                    } else {
                        ToastUtil.show("上传失败，请重试");
                    }
                }

            }, 1000);
            return;
        }
        // compressFile returns the compressed file's path, or an empty value, which is treated as
        // failure with a retry toast.
        String avatarPath = PhotoUtils.compressFile(path, EditGropRrofileAvtivity.this);
        if (!TextUtils.isEmpty(avatarPath)) {

            uploadAvatar(new File(avatarPath));
        } else {
            ToastUtil.show("上传失败，请重试");
        }

    }

    @SuppressLint("CheckResult")
    private void uploadAvatar(File data) {
        Map<String, RequestBody> params = new HashMap<>();
        // Declares image/png regardless of the file's actual encoding.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), data);
        params.put("image\"; filename=\"" + System.currentTimeMillis(), fileBody);
        ApiHelper.getApiService()
                .upLoadImg("1", "avatar", HiGameKit.readCurrentUserTokenFromFile(), ApiHelper.device_id, params)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<UpLoadImg>() {
                    @Override
                    public void accept(UpLoadImg upLoadImg) throws Exception {
                        // Commit enablement does not depend on the guid, so storing it after this
                        // call changes nothing for the button.
                        updateCommitState();
                        iconGuid = upLoadImg.guid;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure iconGuid keeps any earlier value, and the cropped image
                        // already shown in the avatar view stays there.
                        ToastUtil.show("上传失败，请重试");
                    }
                });
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Resumes the action that was blocked on permissions: code 1000 rebuilds the camera intent
        // with a new cameraUri, and code 1001 opens the gallery picker.
        if (requestCode == 1000) { //相机
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraUri = AlbumUtil.createTempImageUri();
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResultCatchError(captureIntent, REQUEST_CAMERA);

        } else if (requestCode == 1001) { // 相册
            startActivityForResultCatchError(AlbumUtil.createPickImageIntent(), REQUEST_GALLERY);
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onPermissionCanceled(int requestCode) {

    }

    /**
     * Returns true only if every listed permission is already held. Otherwise it starts the
     * request and returns false, and the action continues from the callback.
     */
    public boolean requestPermissions(int requestCode, String... permission) {
        if (!getPermissionChecker().hasAllPermissions(permission)) {

            getPermissionChecker().requestPermissions(this, permission,
                    requestCode);
            return false;
        }
        return true;
    }


    /**
     * Does nothing once the activity is finishing. Item 0 is the camera, item 1 the gallery, and
     * item 2 (cancel) falls through both branches.
     */
    public void showAvatarPickerDialog() {

        if (isFinishing()) {
            return;
        }
        MBottomAlertListDialog dialog = new MBottomAlertListDialog(this, new String[]{"拍照", "从相册选取", "取消"}, 1);
        dialog.setTitle("");
        showDialog(dialog);
        dialog.setOnItemSelectedListener(new DialogItemListener() {
            @Override
            public void onItemSelected(int i) {
                if (i == 0) {

                    // The camera needs camera plus both storage permissions, under request code
                    // 1000.
                    if (!requestPermissions(1000, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        return;
                    }
                    // 打开系统相机
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // From Android N on, the camera app is granted read and write access to the
                    // URI passed as EXTRA_OUTPUT.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    cameraUri = AlbumUtil.createTempImageUri();
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResultCatchError(captureIntent, REQUEST_CAMERA);

                } else if (i == 1) {
                    // The gallery path asks only for write storage permission, under request code
                    // 1001.
                    if (!requestPermissions(1001, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        return;
                    }
                    startActivityForResultCatchError(AlbumUtil.createPickImageIntent(), REQUEST_GALLERY);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Non-OK results, such as a cancelled camera or crop, are ignored and only reach super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                case REQUEST_GALLERY:
                    // Each camera or gallery result gets a new crop target, and a target that
                    // could not be created ends handling here, skipping the super call.
                    createTempImageFile();
                    if (!tempImageFile.exists()) {
                        return;
                    }
                    // The camera result is read from the URI this activity supplied, and the
                    // gallery result from the returned intent; a null source skips the crop.
                    Uri sourcePath = null;
                    if (REQUEST_CAMERA == requestCode) {
                        sourcePath = cameraUri;
                    } else {
                        sourcePath = data.getData();
                    }
                    if (sourcePath == null) {
                        break;
                    }
                    startActivityForResultCatchError(AlbumUtil.createCropIntent(sourcePath, tempImageFile), REQUEST_CROP);
                    break;
                case REQUEST_CROP:
                    // After a crop the temp file is shown immediately and then compressed and
                    // uploaded; a null temp file only shows a crop-failed toast.
                    cameraUri = null;
                    if (tempImageFile != null) {
                        ImageLoaderUtil.displayUri(this, Uri.fromFile(tempImageFile), groupAvatarView);
                        processAvatarFile(tempImageFile);
                    } else {
                        ToastUtil.show("截取头像失败");
                    }
                    break;
            }
        }

        // Reached for every result except the early return taken when the temp file does not
        // exist.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
