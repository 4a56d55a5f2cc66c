/*
 * Shows a full-screen, swipeable preview of the image paths or URLs passed in the launching
 * Intent, with a page indicator, and lets the user save the current image to the device's save
 * directory and gallery. onCreate reads the extras and finishes at once if the list is null or
 * empty. Otherwise it builds the views and the adapter with its tap listeners, then binds the
 * pager. The index field tracks the page on screen: it starts from the extra, PageChangeListener
 * updates it, and saveImage reads it to pick the URL. Back, taps on a photo or view, and a
 * downward drag of more than 200 pixels all close the screen.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.talvetra.basechat.preview.GameBaseFullScreenActivity;
import com.talvetra.basechat.preview.PhotoViewAttacher;
import com.talvetra.mmutil.FileUtil;
import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.FeedImagePreviewAdapter;
import com.pelrotia.matchmaker.hongniang.utils.ImageCacheManager;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.permission.PermissionWidgetHelper;
import com.pelrotia.matchmaker.util.FileCallback;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.DownLoadImageService;
import com.pelrotia.matchmaker.view.profileview.LoopCirclePageIndicator;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FeedImagePreviewActivity extends GameBaseFullScreenActivity {

    private ViewPager viewPager;

    public final static String KEY_VIEW_INDEX = "key_view_index";
    public final static String KEY_VIEW_LIST = "key_view_list";

    public final static String KEY_VIEW_LONG_CLICK = "key_view_long_click";

    public final static int VALUE_ONE = 1;
    public final static int VALUE_TWO = 2;
    public final static int VALUE_THREE = 3;
    public final static int VALUE_FOUR = 4;

    private ImageView downloadButton;
    private List<String> imageUrls;
    /**
     * Position of the page on screen; package-private so PageChangeListener can write it, and
     * saveImage uses it to choose which URL to save.
     */
    int index;
    /**
     * Shared preview list taken from HiGameKit and handed to the adapter; onDestroy clears that
     * shared list.
     */
    private List<Bitmap> bitmaps;
    private Dialog dialog;
    private LoopCirclePageIndicator indicator;
    private FeedImagePreviewAdapter adapter;
    private PermissionWidgetHelper permissionChecker;
    /**
     * Save files are named by the current time to the second, so two saves within one second
     * target the same file, which then already exists, and isNew stays false.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
    private boolean isLongClick = false;
    public static final String KEY_FROM_SCENE = "from_scene";
    /**
     * 场景id
     */
    private int fromScene = -1;

    /**
     * -1 means no drag start is recorded; ACTION_DOWN sets it and a single-finger, unzoomed
     * ACTION_UP resets it.
     */
    private float touchStartY = -1;

    /**
     * Set by any extra pointer in the gesture and cleared on the final ACTION_UP, so the next
     * gesture starts fresh.
     */
    private boolean multiTouch = false;

    @SuppressLint("CheckResult")
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_photos);
        downloadButton = (ImageView) findViewById(R.id.iv_download_pic);
        indicator = (LoopCirclePageIndicator) findViewById(R.id.indicator);
        indicator.setIndicatorCount(9);
        // The download button goes through the same permission check as the long-press menu.
        downloadButton.setOnClickListener(view -> checkAndSave());
    }

    protected FeedImagePreviewActivity getActivity() {
        return this;
    }

    /**
     * Leaves fromScene at -1, so no analytics events are logged, and leaves isLongClick false, so
     * long press shows no menu.
     */
    public static void start(Activity activity, ArrayList<String> imageUrls, int index, int requestCode) {
        Intent intent = new Intent(activity, FeedImagePreviewActivity.class);
        intent.putStringArrayListExtra(KEY_VIEW_LIST, imageUrls);
        intent.putExtra(KEY_VIEW_INDEX, index);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passing a scene id makes onCreate log the show event and saveImage log the download-click
     * event.
     */
    public static void startWithScene(Activity activity, ArrayList<String> imageUrls, int index, int requestCode, int fromScene) {
        Intent intent = new Intent(activity, FeedImagePreviewActivity.class);
        intent.putStringArrayListExtra(KEY_VIEW_LIST, imageUrls);
        intent.putExtra(KEY_VIEW_INDEX, index);
        intent.putExtra(KEY_FROM_SCENE, fromScene);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Only this launcher can turn on the long-press save menu.
     */
    public static void startWithLongClick(Activity activity, ArrayList<String> imageUrls, int index, int requestCode, boolean isLongClick) {
        Intent intent = new Intent(activity, FeedImagePreviewActivity.class);
        intent.putStringArrayListExtra(KEY_VIEW_LIST, imageUrls);
        intent.putExtra(KEY_VIEW_INDEX, index);
        intent.putExtra(KEY_VIEW_LONG_CLICK, isLongClick);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path calls finish, so each one gets the slide-out-to-bottom animation.
        overridePendingTransition(0, R.anim.anim_slide_out_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hongniang_activity_feed_image_preview);
        initIntent();
        // Without a list the views, adapter and permissionChecker stay null and the screen closes
        // at once.
        if (imageUrls == null || imageUrls.isEmpty()) {
            finish();
        } else {
            initViews();
            setListeners();
            initData();
            if (fromScene != -1) {
                LogEventUtils.logEventWithReason("picture_details_show", fromScene + "", "", "", "", "");
            }
            // Created after the listeners; they only reach it on user action, so it is set by
            // then.
            permissionChecker = new PermissionWidgetHelper(this);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void setListeners() {
        adapter = new FeedImagePreviewAdapter(this, imageUrls);
        //设置点击图片退出
        adapter.setPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
        //设置点击退出
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View item) {
                finish();
            }
        });
        adapter.setItemLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View item) {
                // The menu appears only when the launcher asked for it; returning false leaves the
                // long press unconsumed either way.
                if (isLongClick) {
                    MBottomAlertListDialog dialog = new MBottomAlertListDialog(getActivity(), new String[]{
                            "保存图片",
                            "取消",
                    });
                    dialog.setTitle("");
                    // showDialog first closes any dialog it already holds.
                    showDialog(dialog);
                    dialog.setOnItemSelectedListener(new DialogItemListener() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void onItemSelected(int position) {
                            // Only the first item ("保存图片") saves; choosing "取消" does nothing here.
                            if (position == 0) {
                                checkAndSave();
                            }
                        }
                    });
                }
                return false;
            }
        });

        adapter.setViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });

        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    private void checkAndSave() {
        // saveImage runs only when the album permission is granted; a refusal ends silently.
        permissionChecker.requestAlbumPermission(granted -> {
            if (granted) {
                saveImage();
            }
            return null;
        });
    }

    private void saveImage() {
        if (fromScene != -1) {
            LogEventUtils.logEventWithReason("picture_details_download_click", fromScene + "", "", "", "", "");
        }
        // Without mounted external storage the save stops with a toast.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.show("存储卡不可用, 图片保存失败");
            return;
        }

        // index follows the pager, so this is the image on screen; an empty URL is skipped
        // silently.
        String url = imageUrls.get(index);
        if (StringUtils.isEmpty(url)) {
            return;
        }
        File targetFile;
        boolean isNew = false;
        String fileName = dateFormat.format(new Date());
        // The name always ends in .jpg, whatever format the source has.
        targetFile = new File(ImageCacheManager.getInstance().getSaveDir(), fileName + ".jpg");
        // Checked before any copy creates the file, so only a file that did not exist yet is
        // inserted into the gallery.
        if (!targetFile.exists()) {
            isNew = true;
        }
        // Creates the save directory on first use.
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }
        // Anything not starting with "http" (so https too counts as remote) is treated as a local
        // path and copied synchronously on the calling thread.
        if (!url.startsWith("http")) {
            //本地图片
            try {
                File file = new File(url);
                if (file.exists()) {
                    if (!targetFile.exists()) {
                        targetFile.createNewFile();
                    }
                    FileUtil.copyFile(file, targetFile);
                    if (isNew) {
                        ImageCacheManager.getInstance().insertToGallery(System.currentTimeMillis(), targetFile);
                    }
                    ToastUtil.show("图片保存成功");
                } else {
                    ToastUtil.show("图片文件不存在");
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.show("图片保存失败");
            }
            return;
        }
        // Effectively final copies are needed so the anonymous callback can read them.
        File finalTargetFile = targetFile;
        boolean finalIsNew = isNew;
        // DownLoadImageService fetches the URL into a cache file, then onFileReady copies it to
        // the target; onFailed only shows the failure toast.
        DownLoadImageService downLoadImageService = new DownLoadImageService(this, url, new FileCallback() {
            @Override
            public void onFileReady(File cacheFile) {
                try {
                    FileUtil.copyFile(cacheFile, finalTargetFile);
                    if (finalIsNew) {
                        ImageCacheManager.getInstance().insertToGallery(System.currentTimeMillis(), finalTargetFile);
                    }
                    ToastUtil.show("图片保存成功");
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.show("图片保存失败");
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.show("图片保存失败");
            }
        });
        // A new single-thread executor per save; shutdown after submit lets the queued download
        // finish and then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(downLoadImageService);
        executor.shutdown();

    }

    private void initData() {
        // The adapter must be set before setCurrentItem, or the pager has no pages to move to.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
        adapter.setBitmaps(bitmaps, index);
        indicator.setViewPager(viewPager);
    }

    private void initIntent() {
        // Missing extras fall back to the first page, no long-press menu and scene -1.
        index = getIntent().getIntExtra(KEY_VIEW_INDEX, 0);
        isLongClick = getIntent().getBooleanExtra(KEY_VIEW_LONG_CLICK, false);
        bitmaps = HiGameKit.getInstance().getToPreViewBitmaps();
        imageUrls = getIntent().getStringArrayListExtra(KEY_VIEW_LIST);
        fromScene = getIntent().getIntExtra(KEY_FROM_SCENE, -1);
    }

    /**
     * The dialog is stored even when the activity is finishing, but then it is not shown; any
     * error from show is ignored.
     */
    public synchronized void showDialog(Dialog dialog) {
        closeDialog();
        this.dialog = dialog;
        try {
            if (isFinishing()) {
                return;
            }
            dialog.show();
        } catch (Throwable e) {
        }

    }

    /**
     * Dismisses only a showing dialog while not finishing; the field is cleared only after a
     * dismiss, so a hidden dialog stays referenced until replaced.
     */
    public synchronized void closeDialog() {
        try {
            if (dialog == null) {
                return;
            }
            if (!dialog.isShowing()) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            dialog.dismiss();
            dialog = null;
        } catch (Throwable e) {
            Log4Android.getInstance().error(e);
        }

    }

    @Override
    protected void onDestroy() {
        // Also empties the shared HiGameKit bitmap list, so a later preview starts with none
        // unless it is filled again.
        if (imageUrls != null) {
            imageUrls.clear();
            imageUrls = null;
        }
        HiGameKit.getInstance().getToPreViewBitmaps().clear();
        super.onDestroy();
    }

    /**
     * True only when the current page's photo view has a scale other than exactly 1.
     */
    private boolean isImageZoomed() {
        if (adapter == null) return false;
        if (viewPager == null) return false;
        int pagerPosition = viewPager.getCurrentItem();
        if (adapter.getPhotoView(pagerPosition) == null) return false;
        if (adapter.getPhotoView(pagerPosition).getScale() == 1f) return false;
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Watches gestures before the children see them and always passes the event on, so paging
        // and zooming still work.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                // 多指操作或放大图片时, 忽略滑动关闭界面事件
                if (multiTouch) {

                } else if (isImageZoomed()) {

                } else if (touchStartY > -1) {
                    // Example: down at y=100 and up at y=350 gives 250 > 200 and closes; up at
                    // y=250 gives 150 and stays. Upward drags are negative and never close.
                    if ((ev.getY() - touchStartY) > 200) {
                        finish();
                    }
                    // In the multi-touch and zoomed branches touchStartY is not reset; the next
                    // ACTION_DOWN overwrites it.
                    touchStartY = -1;
                }
                multiTouch = false;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Both a second finger going down and lifting set the flag, so any extra finger
                // during the gesture blocks swipe-to-close.
                multiTouch = true;
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
