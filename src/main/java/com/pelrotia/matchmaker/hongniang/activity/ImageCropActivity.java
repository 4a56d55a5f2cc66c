/*
 * Crops an image and writes the result as a JPEG to a file path chosen by the caller. onCreate
 * runs initData, bindViews and loadImage in that order, because loadImage needs both the URI and
 * the views. loadImage decodes the image into the crop view and only then connects the save button
 * to saveCrop. saveCrop writes the cropped bitmap through saveBitmap and finishes with RESULT_OK.
 * The result intent is empty, so the caller reads the crop from the path it supplied.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.thirdparty.imagecrop.view.ImageCropView;
import com.pelrotia.matchmaker.util.ImageUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片裁剪页面
 */
@Route(path = "/image/crop")
public class ImageCropActivity extends GameBaseActivity {

    /**
     * Extra key for the output file path; the crop is written there and replaces any file already
     * at that path.
     */
    public static final String CROP_IMAGE_PATH_KEY = "crop_image_path";

    private Uri imageUri;
    private String imagePath;

    private ImageCropView cropView;
    private TextView saveButton;

    /**
     * If decoding throws, the error is only logged and the save button never gets a listener, so
     * the screen stays open and tapping save does nothing. A null imageUri shows a toast and
     * closes the screen instead.
     */
    public void loadImage() {
        if (imageUri != null) {
            try {
                cropView.setDoubleTapEnabled(true);
                Bitmap bitmap = ImageUtil.getImageResize(getContentResolver(), imageUri, 1000, 1000);
                cropView.setImageBitmap(bitmap);
                // Equal width and height give a square crop frame.
                cropView.setAspectRatio(640,640);
                saveButton.setOnClickListener(view -> saveCrop());
            } catch (Exception e) {
                LogEventUtils.log("image_crop", "event" + " " + e);
            }
        } else {
            ToastUtil.show("图片不能为空");
            finish();
        }
    }

    public void bindViews() {
        cropView = (ImageCropView) findViewById(R.id.image_crop_view);
        saveButton = (TextView) findViewById(R.id.save_crop_image_btn);
        findViewById(R.id.image_edit_crop_back).setOnClickListener(view -> finish());
    }

    void saveCrop() {
        // Only the pair's second element is used, cast to Bitmap. A null pair and a null bitmap
        // both log and fall through to the failure toast.
        Pair croppedInfo = cropView.getCroppedInfo();
        if (croppedInfo == null) {
            LogEventUtils.log("image_crop", "croppedInfo null");
        } else if (croppedInfo.second == null) {
            LogEventUtils.log("image_crop", "croppedInfo null");
        } else {
            if (saveBitmap((Bitmap) croppedInfo.second, imagePath, 100)) {
                Intent resultIntent = new Intent();
                setResult(RESULT_OK, resultIntent);
                finish();
                // Returning here skips the failure toast, which every other path reaches.
                return;
            } else {
                LogEventUtils.log("image_crop", "save fail");
            }
        }
        ToastUtil.show("保存失败");
    }


    /**
     * Any exception, including a null savePath rejected by the File constructor, makes this return
     * false. The try-with-resources closes the stream before true is returned.
     */
    public boolean saveBitmap(Bitmap bitmap, String savePath, int quality) {
        File difFile = new File(savePath);
        try {
            if (difFile.exists()) {
                difFile.delete();
            }
            difFile.createNewFile();
            try (FileOutputStream outputStream = new FileOutputStream(difFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The intent's data URI takes priority, and the image_uri extra is only a fallback.
            // Both reads sit inside the bundle check, so an intent with a data URI but no extras
            // leaves imageUri null, and loadImage then closes the screen.
            imageUri = getIntent().getData();
            imagePath = bundle.getString(CROP_IMAGE_PATH_KEY);
            if (imageUri == null) {
                if (bundle.getParcelable("image_uri") instanceof Uri) {
                    imageUri = (Uri) bundle.getParcelable("image_uri");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        setStatusBarFullTransparentForBase();
        initData();
        bindViews();
        loadImage();
    }


}
