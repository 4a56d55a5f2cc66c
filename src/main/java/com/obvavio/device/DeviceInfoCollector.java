/*
 * Gathers device facts into a map selected by a bit mask. CPU, STORAGE and CAMERA are separate
 * bits. For example, fetch(CPU | CAMERA), value 5, fills the cpu_ and camera_ keys and skips
 * storage.
 */
package com.obvavio.device;

import com.obvavio.camera.CameraInfoCollector;
import com.obvavio.device.info.CpuInfo;
import com.obvavio.device.info.CpuUsage;
import com.obvavio.device.info.StorageInfo;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoCollector {
    /**
     * These are distinct powers of two, 1, 2 and 4, so they combine with | without overlapping.
     */
    public static final int CPU = 1;
    public static final int STORAGE = 1 << 1;
    public static final int CAMERA = 1 << 2;

    /**
     * Each call builds a fresh HashMap. A mask of 0 returns it empty, and bits other than the
     * three flags are ignored.
     */
    public Map<String, Object> fetch(int value) {
        Map<String, Object> map = new HashMap<>();
        if ((value & CPU) != 0) {
            map.put("cpu_cores", CpuInfo.getCoreCount());
            map.put("cpu_bits", CpuInfo.getCpuBits());
            map.put("cpu_abi", CpuInfo.getCpuArchitecture());
            map.put("cpu_max_freq", CpuInfo.readMaxFrequency());
            map.put("cpu_min_freq", CpuInfo.readMinFrequency());
            map.put("cpu_usage", CpuUsage.getCpuUsage());
        }
        if ((value & STORAGE) != 0) {
            StorageInfo storage = StorageInfo.getInstance();
            map.put("storage_total", storage.getTotalBytes());
            map.put("storage_available", storage.getAvailableBytes());
        }
        if ((value & CAMERA) != 0) {
            CameraInfoCollector camera = CameraInfoCollector.getInstance();
            map.put("camera_count", camera.getCameraCount());
            map.put("camera_list", camera.getCameraInfoList());
        }
        return map;
    }
}
