/*
 * Switches audio between speaker and earpiece from proximity readings. startSensor looks up the
 * proximity sensor and registers this listener unless the system listener map is full, and
 * stopSensor unregisters it and drops the sensor. onSensorChanged compares each reading with the
 * sensor's maximum range, which is static and loaded once, on the first event of any instance. A
 * reading at or above that range counts as far and selects the speaker; a reading below it counts
 * as near and selects the earpiece, applied only when the level changes.
 */
package com.pelrotia.matchmaker.hongniang.audio;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 根据距离传感器读数切换音频模式
 */
class ProximitySensorListener extends AudioRouteSwitcher {
    private static float maxRange = Float.MAX_VALUE; // 距离传感器的最大感应范围，默认设为最大值
    private Sensor proximitySensor;
    private static boolean rangeLoaded = false;     // 标记位，是否已获取传感器范围
    private boolean nearState = false;           // 注册后是否已收到过距离数据
    private int lastLevel = 0;    // 记录最后一次检测到的距离状态：0 未检测，1 远离，2 靠近

    ProximitySensorListener() {
    }

    /**
     * Reads SystemSensorManager's private listener map by reflection. Returns true only when it is
     * a Map of 128 or more entries, and false on any reflection failure so that registration still
     * goes ahead.
     */
    private boolean isListenerLimitReached() {
        try {
            Class sysSensorMgrClass = Class.forName("android.hardware.SystemSensorManager");
            Field field = sysSensorMgrClass.getDeclaredField("mSensorListeners");
            field.setAccessible(true);
            Object map = field.get(sensorManager);
            if (map instanceof Map) {
                return ((Map) map).size() >= 128;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void loadMaxRange() {
        if (sensorManager == null) return;
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (proximitySensor == null) {
            return;
        }
        // With no sensor, maxRange stays Float.MAX_VALUE and every reading counts as near.
        maxRange = proximitySensor.getMaximumRange();
    }

    @Override
    protected void startSensor() {
        // 获取距离传感器
        if (proximitySensor == null && sensorManager != null) {
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        try {
            // 注册监听，监听数量达到上限时直接禁用距离传感器
            if (proximitySensor != null && !isListenerLimitReached()) {
                playing = sensorManager.registerListener(this, proximitySensor,
                        SensorManager.SENSOR_DELAY_UI);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void stopSensor() {
        nearState = false;
        if (sensorManager == null || proximitySensor == null) {
            return;
        }
        sensorManager.unregisterListener(this, proximitySensor);
        proximitySensor = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!rangeLoaded) {
            loadMaxRange();
            rangeLoaded = true;
        }

        float distance = event.values[0];
        nearState = playing && nearState;

        // Example with maxRange 5: the first event after registering reads 5, nearState is false
        // and 5 is not below 5, so no mode changes. A next reading of 0 then applies the earpiece.
        if (nearState || distance < maxRange) {
            if (distance >= maxRange) {
                if (lastLevel != 1) {
                    applyMode(MODE_SPEAKER);
                }
            } else {
                if (lastLevel != 2) {
                    applyMode(MODE_EARPIECE);
                }
            }
        }
        lastLevel = distance >= maxRange ? 1 : 2;
        nearState = true;
    }
}
