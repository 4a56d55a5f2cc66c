/*
 * Lets a user pick a short portrait video, checks it, optionally re-encodes it, uploads it and
 * then registers the uploaded URL with the server. A click on the upload button requests storage
 * permissions, VideoPickSubscriber launches a picker with code 9528, and onActivityResult turns
 * the returned URI into a file path through getPathFromUri and getDataColumn. processVideoFile
 * rejects unusable paths, durations outside 10 to 15 seconds and landscape videos, then either
 * uploads the file as is or first compresses it into a cache file. A successful upload calls
 * submitVideoDesc, which finishes the activity with an OK result for the caller that used start.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;

import com.cosmos.mdlog.MDLog;
import com.hw.videoprocessor.VideoProcessor;
import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.app.AppHolder;
import com.talvetra.mmutil.task.ThreadUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity;
import com.pelrotia.matchmaker.hongniang.utils.ResourceCheckerUtils;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.NumberUtil;
import com.pelrotia.matchmaker.util.VideoUtils;
import com.pelrotia.matchmaker.video.VideoCompressHelper;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Locale;

public class VideoUploadActivity extends HnBaseActivity implements View.OnClickListener {

    /**
     * Request code that start opens this screen with; onActivityResult also accepts it as a pick
     * result.
     */
    public static final int REQUEST_CODE_UPLOAD = 9527;

    /**
     * Request code that VideoPickSubscriber launches the picker with.
     */
    public static final int REQUEST_CODE_PICK_VIDEO = 9528;

    private BoldTextView uploadButton;

    /**
     * Resolves the picked URI to a path and passes both on, because compression reads from the URI
     * while the checks and the uncompressed upload use the path.
     */
    private void handlePickedIntent(Intent intent) {
        Uri videoUri = intent.getData();
        String filePath = getPathFromUri(videoUri);
        processVideoFile(videoUri, filePath);
    }

    /**
     * Reads the _data column of the first matching row. Returns null when the query yields no
     * cursor or no row, and also after any exception, in which case a toast is shown first. The
     * cursor is closed in every case.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = new String[]{"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                return cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            ToastUtil.show("无法识别视频文件目录");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Authority checks that getPathFromUri uses to decide how a document ID maps to a path.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Maps a picker URI to a file path. Returns an empty string for a null URI and null for any
     * case it does not handle; processVideoFile rejects both as an empty path.
     */
    private String getPathFromUri(Uri uri) {
        if (uri == null) {
            return "";
        }
        if (DocumentsContract.isDocumentUri(this, uri)) {
            if (isExternalStorageDocument(uri)) {
                // Document IDs here have the form volume:relative path. For example,
                // primary:Movies/a.mp4 becomes the external storage directory plus /Movies/a.mp4,
                // while any other volume falls through to null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // The download document ID is appended to the public downloads URI, and that row's
                // _data column is queried.
                Uri contentUri = Uri.parse("content://downloads/public_downloads").buildUpon()
                        .appendEncodedPath(id).build();
                return getDataColumn(this, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // A media document ID such as video:42 is split so that 42 becomes the _id matched
                // in the external video table.
                String[] selectionArgs = new String[]{id.split(":")[1]};
                return getDataColumn(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=?", selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Content URIs that are not documents are queried directly for their _data column;
            // file URIs already carry the path.
            return getDataColumn(this, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Registers the uploaded video URL with the server. On success it shows a toast, dismisses the
     * progress dialog opened in processVideoFile and finishes with result -1, which is RESULT_OK.
     * On failure it only dismisses the dialog and shows a failure toast, leaving the screen open
     * for another attempt.
     */
    private void submitVideoDesc(String videoUrl) {
        Observable observable = ApiHelper.getApiService().addVideoDesc(videoUrl).compose(TheadHelper.applySchedulers());
        Consumer consumer = (Consumer<String>) result -> {
            ToastUtil.show("成功上传，等待审核");
            ProgressUtils.dismiss();
            setResult(-1);
            finish();
        };
        Consumer consumer2 = (Consumer<Throwable>) throwable -> {
            ProgressUtils.dismiss();
            ToastUtil.show("上传失败");
        };
        observable.subscribe(consumer, consumer2);
    }

    private void bindViews() {
        uploadButton = findViewById(R.id.tv_upload_video);
        uploadButton.setOnClickListener(this);
    }

    private void requestStoragePermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);

        // Both requests are created up front, but the read request only runs when flatMap returns
        // it for a granted write permission.
        Observable storagePermission = rxPermissions.requestEach("android.permission.READ_EXTERNAL_STORAGE");
        Observable writePermission = rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE");

        // only ask for read access once write access has been granted
        Observable mergedObservable = writePermission.flatMap(
                (Function<Permission, ObservableSource>) permission -> {
                    if (permission.granted) {
                        return storagePermission;
                    }
                    ToastUtil.show("请打开存储权限");
                    return null;
                });

        // Each emitted Permission reaches VideoPickSubscriber, which opens the picker only for a
        // granted one.
        mergedObservable.subscribe(new VideoPickSubscriber(this));
    }

    /**
     * Opens this screen for result with request code 9527; the innerSource extra is added only
     * when it is non-empty.
     */
    public static void start(Activity activity, String innerSource) {
        Intent intent = new Intent(activity, VideoUploadActivity.class);
        if (StringUtils.isNotEmpty(innerSource)) {
            intent.putExtra("innerSource", innerSource);
        }
        activity.startActivityForResult(intent, 9527);
    }

    /**
     * Validates the picked file and starts the upload, logging the path first. Paths that are
     * empty, that end in .jpg or .png in any letter case, or that do not exist all get the same
     * toast and stop here.
     */
    private void processVideoFile(Uri uri, String filePath) {
        LogEventUtils.logEventWithInner("woman_upload_video", filePath);
        if (StringUtils.isEmpty(filePath)) {
            ToastUtil.show("无法识别视频文件目录");
        } else if (filePath.toLowerCase(Locale.ROOT).endsWith(".jpg") || filePath.toLowerCase(Locale.ROOT).endsWith(".png")) {
            ToastUtil.show("无法识别视频文件目录");
        } else if (!new File(filePath).exists()) {
            ToastUtil.show("无法识别视频文件目录");
        } else {
            // Metadata values come back as strings, possibly null, and are parsed with NumberUtil
            // wherever they are compared.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            String rotation = retriever.extractMetadata(24);
            String videoHeight = retriever.extractMetadata(19);
            String videoWidth = retriever.extractMetadata(18);
            String frameRate = retriever.extractMetadata(25);
            String bitrate = retriever.extractMetadata(20);
            double frameCount = 0.0;
            // The frame count is read only on API 28 and above. Otherwise it stays 0, which
            // disables the frame-rate fallback below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                frameCount = NumberUtil.parseDouble(retriever.extractMetadata(32));
            }
            // Integer division truncates, so a reading of 15999 becomes 15 and is accepted, while
            // 9999 becomes 9 and is rejected.
            long duration = NumberUtil.parseLong(retriever.extractMetadata(9)) / 1000;
            if (duration > 15) {
                ToastUtil.show("请选择时长为10-15秒的竖屏视频");
            } else if (duration < 10) {
                ToastUtil.show("请选择时长为10-15秒的竖屏视频");
            } else {
                // portrait when the displayed height exceeds the displayed width, taking rotation into account
                boolean isPortrait = false;
                // For example, a 1920 by 1080 stream with rotation 90 counts as portrait, while
                // the same stream with rotation 0 does not.
                if (NumberUtil.parseLong(rotation) == 90 && NumberUtil.parseLong(videoWidth) > NumberUtil.parseLong(videoHeight)) {
                    isPortrait = true;
                }
                if (NumberUtil.parseLong(rotation) == 270 && NumberUtil.parseLong(videoWidth) > NumberUtil.parseLong(videoHeight)) {
                    isPortrait = true;
                }
                if (NumberUtil.parseLong(rotation) == 0 && NumberUtil.parseLong(videoHeight) > NumberUtil.parseLong(videoWidth)) {
                    isPortrait = true;
                }
                if (NumberUtil.parseLong(rotation) == 180 && NumberUtil.parseLong(videoHeight) > NumberUtil.parseLong(videoWidth)) {
                    isPortrait = true;
                }
                if (!isPortrait) {
                    ToastUtil.show("请选择竖屏视频");
                    return;
                }
                // The progress dialog stays up until submitVideoDesc's callbacks, an upload error
                // or the compression catch block dismisses it.
                ProgressUtils.show(this);
                // A single fixed cache file holds the compressed output, so any earlier one is
                // deleted before it is written again.
                File file = new File(AppHolder.getApp().getCacheDir(), "transform.mp4");
                if (file.exists()) {
                    file.delete();
                }
                // An empty string replaces a missing width before it is logged and copied into
                // finalWidth.
                if (videoWidth == null) {
                    videoWidth = "";
                }
                if (frameRate == null || NumberUtil.parseDouble(frameRate) == 0.0d) {
                    // fall back to the average frame rate derived from the frame count
                    if (frameCount > 0.0d) {
                        // For example, 450 frames over a duration of 15 give 30.0. The duration is
                        // at least 10 here, so the divisor is never zero.
                        frameRate = String.valueOf(frameCount / duration);
                    } else {
                        frameRate = "";
                    }
                }
                // compress when the frame rate is above 35 or the shorter side is above 720
                boolean needCompress = false;
                // Frame rate is checked first; otherwise the shorter stored side decides. For
                // example, 1080 by 1920 has width 1080, which is above 720, so it is compressed,
                // while 720 by 1280 is uploaded unchanged.
                if (NumberUtil.parseInt(frameRate) > 35) {
                    needCompress = true;
                } else if (NumberUtil.parseLong(videoWidth) > NumberUtil.parseLong(videoHeight)) {
                    if (NumberUtil.parseLong(videoHeight) > 720) {
                        needCompress = true;
                    }
                } else if (NumberUtil.parseLong(videoWidth) > 720) {
                    needCompress = true;
                }
                LogEventUtils.logEventWithInner("compress_video", frameRate + " " + videoWidth);
                if (needCompress) {
                    // A final copy is needed because videoWidth is reassigned above and the
                    // anonymous Runnable can only capture effectively final locals.
                    final String finalWidth = videoWidth;
                    ThreadUtils.execute(1, new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int bitrateValue = NumberUtil.parseInt(bitrate);
                                // The source bitrate is capped at 3145728, which is 3 times
                                // 1048576.
                                if (bitrateValue > 3145728) {
                                    bitrateValue = 3145728;
                                }
                                int outWidth = VideoUtils.getDefaultSize()[0];
                                int outHeight = VideoUtils.getDefaultSize()[1];
                                // The two default output dimensions are swapped when the stored
                                // width exceeds the stored height.
                                if (NumberUtil.parseInt(finalWidth) > NumberUtil.parseInt(videoHeight)) {
                                    outWidth = VideoUtils.getDefaultSize()[1];
                                    outHeight = VideoUtils.getDefaultSize()[0];
                                }
                                // The processor reads from the original URI, re-encodes at 30
                                // frames per second and writes to the cache file.
                                VideoProcessor.Processor processor = VideoProcessor.processor(MomoKit.getContext()).bitrate(bitrateValue).frameRate(30).input(uri).output(file.getAbsolutePath());
                                processor.outWidth(outWidth).outHeight(outHeight).process();
                                String absolutePath = file.getAbsolutePath();
                                // keep the original file when the compressed output is under 1 MB
                                if (file.length() < 1048576) {
                                    LogEventUtils.logEventWithInner("compress_lite", "" + file.length());
                                    absolutePath = filePath;
                                }
                                // Both upload paths share the same callbacks: success passes the
                                // returned URL to submitVideoDesc, and an error dismisses the
                                // dialog and shows a failure toast.
                                VideoCompressHelper.upload("", absolutePath, new VideoCompressHelper.CompressCallback() {
                                    @Override
                                    public void onProgress(float progress) {
                                        MDLog.i("---------->", "" + progress);
                                    }

                                    @Override
                                    public void onSuccess(String url) {
                                        submitVideoDesc(url);
                                    }

                                    @Override
                                    public void onError() {
                                        ProgressUtils.dismiss();
                                        ToastUtil.show("上传失败");
                                    }
                                });
                            } catch (Exception e) {
                                // Any failure in processing or starting the upload ends here: the
                                // progress dialog is dismissed and the exception text shown as a toast.
                                ProgressUtils.dismiss();
                                ToastUtil.show(e.toString());
                            }
                        }
                    });
                } else {
                    // Videos that need no compression are uploaded straight from the picked path.
                    VideoCompressHelper.upload("", filePath, new VideoCompressHelper.CompressCallback() {
                        @Override
                        public void onProgress(float progress) {
                            MDLog.i("---------->", "" + progress);
                        }

                        @Override
                        public void onSuccess(String url) {
                            submitVideoDesc(url);
                        }

                        @Override
                        public void onError() {
                            ProgressUtils.dismiss();
                            ToastUtil.show("上传失败");
                        }
                    });
                }
            }
        }
    }

    /**
     * Left empty, so a retry from the base activity does nothing on this screen.
     */
    @Override
    protected void onRetry() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only OK results with data are handled; a cancelled pick does nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (intent == null) {
            return;
        }
        // Both request codes lead to the same handling, so a picked video is processed whichever
        // of the two codes it returns under.
        if (requestCode == 9527 || requestCode == 9528) {
            handlePickedIntent(intent);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_upload_video) {
            LogEventUtils.logEventSimple("videoupload_uploadnow_click");
            // Permissions are requested on every click; the picker opens only after the permission
            // chain grants access.
            requestStoragePermissions();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.higame_activity_video_upload_layout);
        setTitle("视频上传");
        bindViews();
        // The resource check is given a null second argument and an empty success callback.
        ResourceCheckerUtils.checkResource(this, null, new ResourceCheckerUtils.SuccessCallback() {
            @Override
            public void onSuccess() {
            }
        });
    }
}
