/*
 * Collects each camera's attributes once per process into a list of maps, choosing the path by API
 * level. Below Lollipop it opens each camera through the legacy Camera API and parses its
 * flattened parameter string. From Lollipop on it reads CameraCharacteristics through
 * CameraManager without opening any camera. The work runs in the private constructor, reached only
 * through getInstance, so the first getInstance call does all camera access and later calls return
 * the stored count and list. A single CameraInfo is filled for each camera in turn and converted
 * to a new map before the next camera is read; errors are logged, and any maps added before the
 * error are kept.
 */
package com.obvavio.camera;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.obvavio.crypto.XorDecoder;
import com.obvavio.support.AppContext;
import com.obvavio.support.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraInfoCollector {

    private final static String LOG_TAG = XorDecoder.decode(new byte[]{}, "");

    /**
     * Set from the platform's camera count, so it can exceed the number of maps if reading a
     * camera fails partway.
     */
    private int cameraCount;
    /**
     * One map per camera read, in the order the platform lists the cameras.
     */
    private List<Map> cameraInfoList = new ArrayList<>();
    private static CameraInfoCollector instance = null;

    /**
     * Opens the camera, treats the first supported picture size as its resolution, and releases
     * the camera before returning width*height/10000.
     */
    private int getMegapixelsForCamera(int cameraID) {
        android.hardware.Camera camera = android.hardware.Camera.open(cameraID);
        android.hardware.Camera.Parameters cameraParameters = camera.getParameters();
        android.hardware.Camera.Size largestSize = cameraParameters.getSupportedPictureSizes().get(0);
        int actualMaxWidth = largestSize.width;
        int actualMaxHeight = largestSize.height;
        int megapixels = actualMaxWidth * actualMaxHeight / 10000;
        camera.release();
        return megapixels;
    }

    //获取摄像头分辨率
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private int getMaxMegapixels(CameraCharacteristics characteristics) {
        // Picks the JPEG output size with the largest area; 4032x3024 beats 4000x3000 and gives
        // 12192768/10000, which truncates to 1219.
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        android.util.Size largestJPEG = Collections.max(
                Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)),
                new SizeAreaComparator());
        int width = largestJPEG.getWidth();
        int height = largestJPEG.getHeight();
        return width * height / 10000;
    }

    //焦距
    private float getFocalLength2(int cameraID) {
        android.hardware.Camera camera = android.hardware.Camera.open(cameraID);
        android.hardware.Camera.Parameters cameraParameters = camera.getParameters();
        return cameraParameters.getFocalLength();
    }

    //Camera的详细信息
    private void loadCameraInfo() {
        try {
            // Empties the list first so that the cameras read here are the only entries.
            cameraInfoList.clear();
            CameraInfo cameraInfo = new CameraInfo();
            // Collects the key-value pairs parsed from the legacy parameter string before they are
            // matched to CameraInfo fields.
            Map<String, String> params = new HashMap<>();

            // API 21 and later take the camera2 branch, which also fills the fields that only the
            // full map includes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                android.hardware.Camera.CameraInfo com_info = new android.hardware.Camera.CameraInfo();
                cameraCount = android.hardware.Camera.getNumberOfCameras();
                try {
                    for (int i = 0; i < cameraCount; i++) {
                        android.hardware.Camera.getCameraInfo(i, com_info);
                        if (com_info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            cameraInfo.facing = 1;
                        } else if (com_info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
                            cameraInfo.facing = 2;
                        }

                        // Opening the camera is needed to read its Parameters, and it must be
                        // released at the end of the loop body so the next camera can be opened.
                        android.hardware.Camera camera = android.hardware.Camera.open(i);
                        android.hardware.Camera.Parameters cameraParameters = camera.getParameters();
                        android.hardware.Camera.Size largestSize = cameraParameters.getSupportedPictureSizes().get(0);
                        int actualMaxWidth = largestSize.width;
                        int actualMaxHeight = largestSize.height;
                        cameraInfo.megapixels = actualMaxWidth * actualMaxHeight / 10000;

                        cameraInfo.focalLength = cameraParameters.getFocalLength();
                        // flatten returns every parameter as one string; it is split into entries,
                        // and each entry is then split into a key and a value.
                        String[] pairs = cameraParameters.flatten().split(XorDecoder.decode(new byte[]{}, ""));
                        for (String pair : pairs) {
                            String[] keyValue = pair.split(XorDecoder.decode(new byte[]{}, ""));
                            params.put(keyValue[0], keyValue[1]);
                        }
                        // Keys that match none of the seven names are ignored, and each match
                        // copies its value into the matching mode field.
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            if (entry.getKey().equals(XorDecoder.decode(new byte[]{}, ""))) {
                                cameraInfo.flashMode = entry.getValue();
                            } else if (entry.getKey().equals(XorDecoder.decode(new byte[]{}, ""))) {
                                cameraInfo.antiBanding = entry.getValue();
                            } else if (entry.getKey().equals(XorDecoder.decode(new byte[]{}, ""))) {
                                cameraInfo.exposureMode = entry.getValue();
                            } else if (entry.getKey().equals(XorDecoder.decode(new byte[]{}, ""))) {
                                cameraInfo.focusMode = entry.getValue();
                            } else if (entry.getKey().equals(XorDecoder.decode(new byte[]{}, ""))) {
                                cameraInfo.whiteBalance = entry.getValue();
                            } else if (entry.getKey().equals(XorDecoder.decode(new byte[]{}, ""))) {
                                cameraInfo.sceneMode = entry.getValue();
                            } else if (entry.getKey().equals(XorDecoder.decode(new byte[]{}, ""))) {
                                cameraInfo.colorEffect = entry.getValue();
                            }
                        }
                        // Release comes before the map is added so that the camera is freed even
                        // for the last index.
                        camera.release();
                        // The legacy path uses toMap, so its maps hold the mode strings but no
                        // orientation, region limits, range or size.
                        cameraInfoList.add(cameraInfo.toMap());
                    }
                } catch (Exception e) {
                    DebugLog.logException(LOG_TAG, e);
                }
            } else {
                try {
                    // The decoded service name is cast to CameraManager, which reads
                    // characteristics without opening a camera.
                    CameraManager camera2Manager = (CameraManager) AppContext.getContext().getSystemService(XorDecoder.decode(new byte[]{}, ""));
                    String[] ids = camera2Manager.getCameraIdList();
                    cameraCount = ids.length;
                    for (String id : ids) {
                        CameraCharacteristics characteristics = camera2Manager.getCameraCharacteristics(id);
                        // 拿到Camera2属性
                        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                        if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                            cameraInfo.facing = 1;
                        } else if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                            cameraInfo.facing = 2;
                        }
                        cameraInfo.megapixels = getMaxMegapixels(characteristics);
                        float[] values = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                        if (values != null) {
                            // Sorting ascending puts the longest focal length last, so {4.2, 2.1}
                            // yields 4.2.
                            Arrays.sort(values);
                            cameraInfo.focalLength = values[values.length - 1];
                        }
                        // These values are unboxed into int fields, so a null here throws, and the
                        // outer catch ends the loop after logging.
                        cameraInfo.sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                        cameraInfo.aeCompensationRange = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
                        cameraInfo.maxAeRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                        cameraInfo.maxAfRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                        cameraInfo.physicalSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                        // toFullMap builds a new map with new lists, so the next camera's values
                        // do not change maps already in the list.
                        cameraInfoList.add(cameraInfo.toFullMap());
                    }
                } catch (AssertionError e) {
                    DebugLog.logException(LOG_TAG, e);
                }
            }

        } catch (Exception e) {
            DebugLog.logException(LOG_TAG, e);
        }
    }

    /**
     * Private so that construction, and with it the one camera scan, happens only through
     * getInstance.
     */
    private CameraInfoCollector() {
        try {
            loadCameraInfo();
        } catch (Exception e) {
            DebugLog.logException(XorDecoder.decode(new byte[]{}, ""), e);
        }
    }

    /**
     * Creates the instance lazily and checks again under the class lock so that two threads
     * arriving together do not both run the scan.
     */
    public static CameraInfoCollector getInstance() {
        if (instance == null) {
            synchronized (CameraInfoCollector.class) {
                if (instance == null) {
                    instance = new CameraInfoCollector();
                }
            }

        }
        return instance;
    }

    public int getCameraCount() {
        return cameraCount;
    }

    /**
     * Returns the internal list itself, so the caller sees the same maps the collector holds.
     */
    public List<Map> getCameraInfoList() {
        return cameraInfoList;
    }

    public static class SizeAreaComparator implements Comparator<android.util.Size> {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public int compare(android.util.Size lhs, android.util.Size rhs) {
            // Areas are multiplied as longs so large sizes cannot overflow int, and signum reduces
            // the difference to -1, 0 or 1; 4032x3024 against 4000x3000 differs by 192768 and
            // gives 1.
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
        }
    }
}
