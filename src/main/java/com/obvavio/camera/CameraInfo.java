/*
 * Holds one camera's attributes in public mutable fields and turns them into a JSON object or a
 * HashMap, in one of two shapes. toJson and toMap write the same ten values: facing, megapixels,
 * focal length and seven mode strings. toFullJson and toFullMap write facing, megapixels, focal
 * length, sensor orientation and the two region limits, plus the exposure-compensation range and
 * physical sensor size when those are set. Callers fill the fields first and then pick a
 * converter.
 */
package com.obvavio.camera;

import android.os.Build;
import android.util.Range;
import android.util.SizeF;

import androidx.annotation.RequiresApi;

import com.obvavio.crypto.XorDecoder;
import com.obvavio.support.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraInfo {

    private final static String LOG_TAG = XorDecoder.decode(new byte[]{}, "");

    // 从 LENS_FACING 属性获取
    public int facing = 0; // 0: unknown, 1: front, 2: back;
    /**
     * Stays -1 until a collector stores the area of the largest picture size divided by 10000, so
     * 4000x3000 becomes 1200.
     */
    public int megapixels = -1;
    /**
     * Left at 0 unless the camera reports a focal length.
     */
    public float focalLength;
    /**
     * This and the following mode strings stay empty unless filled from the legacy camera
     * parameters, and only the short converters output them.
     */
    public String flashMode = "";
    public String focusMode = "";
    public String whiteBalance = XorDecoder.decode(new byte[]{}, "");
    public String sceneMode = "";
    public String colorEffect = "";
    public String exposureMode = "";
    public String antiBanding = "";
    // 以下属性为Android5.0以上才能获取到
    // 参考CameraCharacteristics和Camera2的属性
    public int maxAeRegions = -1;
    /**
     * -1 marks a limit not yet read; the camera2 path overwrites both region limits.
     */
    public int maxAfRegions = -1;
    /**
     * Stays -1 unless the camera2 path sets it, and only the full converters output it.
     */
    public int sensorOrientation = -1;
    /**
     * Null when not reported; the full converters then leave out its key instead of writing null.
     */
    public Range<Integer> aeCompensationRange = null;
    /**
     * Null when not reported; handled like aeCompensationRange.
     */
    public SizeF physicalSize = null;
    /**
     * Rebuilt by each full conversion, so every call replaces the list held from the previous
     * call.
     */
    private List sizeValues = null;
    private List rangeValues = null;


    /**
     * Needs API 21 because Range and SizeF, which this method reads, exist only from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JSONObject toFullJson() {
        JSONObject info = new JSONObject();
        try {
            info.put(XorDecoder.decode(new byte[]{}, ""), this.facing);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.megapixels);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.focalLength);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.sensorOrientation);
            // The range is flattened to a two-element list of lower then upper, so a range of
            // -12..12 is written as [-12, 12].
            if (this.aeCompensationRange != null) {
                rangeValues = new ArrayList();
                rangeValues.add(this.aeCompensationRange.getLower());
                rangeValues.add(this.aeCompensationRange.getUpper());
                info.put(XorDecoder.decode(new byte[]{}, ""), this.rangeValues);
            }
            info.put(XorDecoder.decode(new byte[]{}, ""), this.maxAeRegions);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.maxAfRegions);
            if (this.physicalSize != null) {
                this.sizeValues = new ArrayList();
                // Height is added before width, so a 4.8 mm wide, 3.6 mm high sensor is written as
                // [3.6, 4.8].
                this.sizeValues.add(this.physicalSize.getHeight());
                this.sizeValues.add(this.physicalSize.getWidth());
                info.put(XorDecoder.decode(new byte[]{}, ""), this.sizeValues);
            }
        } catch (JSONException e) {
            // Any JSONException yields null rather than a partly filled object, so callers must
            // check for null.
            DebugLog.logException(LOG_TAG, e);
            return null;
        }
        return info;
    }

    /**
     * Has no API requirement because it reads only plain fields, which makes it the form used
     * below API 21.
     */
    public JSONObject toJson() {
        JSONObject info = new JSONObject();
        try {
            info.put(XorDecoder.decode(new byte[]{}, ""), this.facing);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.megapixels);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.focalLength);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.flashMode);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.focusMode);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.whiteBalance);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.sceneMode);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.colorEffect);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.antiBanding);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.exposureMode);
        } catch (JSONException e) {
            DebugLog.logException(LOG_TAG, e);
            return null;
        }
        return info;
    }

    /**
     * Mirrors toFullJson with a HashMap, so callers get plain boxed values and lists instead of a
     * JSONObject.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Map toFullMap() {
        Map<String, Object> info = new HashMap<>();
        try {
            info.put(XorDecoder.decode(new byte[]{}, ""), this.facing);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.megapixels);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.focalLength);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.sensorOrientation);
            if (this.aeCompensationRange != null) {
                rangeValues = new ArrayList();
                rangeValues.add(this.aeCompensationRange.getLower());
                rangeValues.add(this.aeCompensationRange.getUpper());
                info.put(XorDecoder.decode(new byte[]{}, ""), this.rangeValues);
            }
            info.put(XorDecoder.decode(new byte[]{}, ""), this.maxAeRegions);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.maxAfRegions);
            if (this.physicalSize != null) {
                this.sizeValues = new ArrayList();
                this.sizeValues.add(this.physicalSize.getHeight());
                this.sizeValues.add(this.physicalSize.getWidth());
                info.put(XorDecoder.decode(new byte[]{}, ""), this.sizeValues);
            }
        } catch (Exception e) {
            // Catches every Exception, not only JSON errors, and returns null after logging.
            DebugLog.logException(LOG_TAG, e);
            return null;
        }
        return info;
    }

    /**
     * Same ten values as toJson, in map form, returning null if any put fails.
     */
    public Map toMap() {
        Map<String, Object> info = new HashMap<>();
        try {
            info.put(XorDecoder.decode(new byte[]{}, ""), this.facing);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.megapixels);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.focalLength);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.flashMode);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.focusMode);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.whiteBalance);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.sceneMode);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.colorEffect);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.antiBanding);
            info.put(XorDecoder.decode(new byte[]{}, ""), this.exposureMode);
        } catch (Exception e) {
            DebugLog.logException(LOG_TAG, e);
            return null;
        }
        return info;
    }
}
