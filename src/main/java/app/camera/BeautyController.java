/*
 * Declares a controller for face beauty and image filters. Callers tune beauty values (smoothing,
 * sharpness, saturation, contrast, eye size, face shape), attach masks, stickers, overlays and LUT
 * effects, and manage preset or file-loaded filters. Filtered bitmaps or files can be exported to
 * a destination path. Progress flows back through a BeautyListener registered with
 * setBeautyListener.
 */
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.FloatRange;

import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.mask.MaskModel;

import java.util.List;

public interface BeautyController {
    /**
     * onComplete takes no arguments, while onMaterialChanged passes along the path of the material
     * that changed.
     */
    interface BeautyListener {
        void onComplete();

        void onMaterialChanged(String path);
    }
    void setMask(MaskModel maskModel);
    void setFaceBeautyEnabled(boolean enable);
    boolean isFaceBeautyEnabled();
    void setFaceBeautyValue(String attr, float val);

    void setSkinSmoothValue(float value);
    void setSkinSmoothVersion(int version);
    void setSmoothVersion(int version);
    @Deprecated
    void setSmoothness(@FloatRange(from = 0.0, to = 1.0) float smoothness);
    void setSharpness(float sharpness);
    void setSaturation(float saturation);
    void setContrast(float contrast);
    void setEyeEnlargeLevel(float level);
    /**
     * Takes separate levels for the left and right sides of the face.
     */
    void setFaceShapeLevels(float faceShapeLevelLeft, float faceShapeLevelRight);
    void onResume();
    void setBackgroundBitmap(Bitmap bitmap);
    void setImageProcessor(project.android.imageprocessing.j.BasicFilter mImageProcessor);
    void setMirror(boolean isMirror);
    void resetBeauty();
    void setIntensity(float strength);
    /**
     * Loads a filter from an absolute file path into the given filter object, and reports the
     * outcome through its boolean result.
     */
    boolean loadFilterFromFile(Context context, String absPath, project.android.imageprocessing.b_2 filter, String name);
    void setMaterialPath(String path);
    void setResourcePath(String path);
    void setPresetFilters(List<MMPresetFilter> filters);
    void setFilterStyle(String style);
    void clearFilters();


    void release();
    void pauseProcessing();
    /**
     * As with setSmoothness, the annotation limits level to the closed range 0 to 1.
     */
    void setBeautyLevel(@FloatRange(from = 0.0, to = 1.0) float level);
    void setStickerPath(String path);
    void setEyeSize(float ratio, float transformRatio);
    void setFaceRatio(float ratio, float transformRatio);
    void setLutEffect(int effect, boolean enable, float value);
    void setParameter(String key, float value);
    void setBeautyListener(BeautyListener listener);
    void setOverlayBitmap(Bitmap bitmap);

    /**
     * The three export methods share filter and dstPath. They differ in whether the source is an
     * in-memory Bitmap or a file at srcPath, and whether a config object is passed.
     */
    public boolean exportFilterWithConfig(Context ctx, Bitmap resource, project.android.imageprocessing.b_2 filter, String dstPath, com.core.glcore.config.g_2 config);

    boolean exportFilterPreview(Context ctx, Bitmap resource, project.android.imageprocessing.b_2 filter, String dstPath);

    boolean exportFilterWithConfigFile(Context ctx, String srcPath, project.android.imageprocessing.b_2 filter, String dstPath, com.core.glcore.config.g_2 config);

    void blendBitmaps(Bitmap src1, Bitmap src2, int dst1X, int dst1Y);

    /**
     * Same inputs as blendBitmaps plus an isLeft flag; the final parameters only stop an
     * implementation from reassigning them.
     */
    void blendBitmapsFlagged(final Bitmap src1, final Bitmap src2, final int dst1X, final int dst1Y, final boolean isLeft);
}
