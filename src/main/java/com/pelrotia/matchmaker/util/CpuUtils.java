/*
 * Classifies the device by its first supported ABI into an "x64" or "x32" label, or a fallback
 * string when neither ARM family matches; isX64 tests for the first label.
 */
package com.pelrotia.matchmaker.util;

import android.os.Build;

import java.util.Arrays;

public class CpuUtils {

    public static boolean isX64(){
        return StringUtils2.equals("x64",getAbi());
    }


    /**
     * 获取设备的 abi
     */

    public static String getAbi() {
        String result="未知";
        String[] abis  =  Build.SUPPORTED_ABIS;
        Arrays.toString(abis);
        if (abis.length > 0) {
            // Only the first, preferred ABI is examined, so x86 devices and other ABIs keep the
            // fallback value.
            if (abis[0].contains("arm64-v8a")) {
                result = "x64";
            }else if(abis[0].contains("armeabi-v7a") || abis[0].contains("armeabi")){
                result = "x32";
            }
        }
        return result;
    }


}
