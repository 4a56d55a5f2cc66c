/*
 * Static helpers: MD5 hex digests, including of the app's signing certificate, distinct random
 * index picks, icon URL collection from WhoSeeMeListBean entries, and compact count labels.
 */
package com.pelrotia.matchmaker.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pelrotia.matchmaker.bean.WhoSeeMeListBean;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class CommonTools {

    public static String md5Hex(byte[] buffer) {
        StringBuffer md5StrBuff = new StringBuffer();
        try {
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.reset();
            digest.update(buffer);
            byte[] byteDigest = digest.digest();
            for (int i = 0; i < byteDigest.length; i++) {
                // Masking with 0xFF turns negative bytes positive and single digits get a leading
                // zero, so the result is 32 lowercase hex chars; it is empty if MD5 is
                // unavailable.
                String p = Integer.toHexString(byteDigest[i] & 0xFF);
                if (p.length() == 1) {
                    md5StrBuff.append("0");
                }
                md5StrBuff.append(p);
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5StrBuff.toString();
    }

    private static Random random = new Random();

    public static Object[] pickRandomDistinct(int size, int maxExclude) {
        HashSet<Integer> chooseIndexSet = new HashSet<>();
        // The set absorbs duplicates, so this draws until size distinct values in [0, maxExclude)
        // exist; size must not exceed maxExclude, and the array follows HashSet iteration order,
        // not draw order.
        while (chooseIndexSet.size() < size) {
            chooseIndexSet.add(random.nextInt(maxExclude));
        }
        return chooseIndexSet.toArray();
    }

    public static String getSignatureMd5(Context mContext){
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Hashes only the first signature; any exception, such as a missing package or
            // signature array, yields null.
            return md5Hex(packageInfo.signatures[0].toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<String> collectIconUrls(List<WhoSeeMeListBean.InfosBean> list) {

        List<String> iconUrls = new ArrayList<>();
        // list must be non-null; entries with an empty iconUrl are skipped.
        for (WhoSeeMeListBean.InfosBean infosBean : list) {
            if (StringUtils2.isNotEmpty(infosBean.iconUrl)) {
                iconUrls.add(infosBean.iconUrl);
            }
        }
        return iconUrls;
    }

    /**
     * 接收整型数字数量参数，返回对应的个数区间
     *
     * @param count 数量
     */
    public static String formatCount(int count) {
        // Digits are truncated, not rounded: 12345 gives 1, 2, 3 and so "1.23万"; 123456 gives
        // "12.3万", 1234567 gives "123万", and negatives or 10,000,000 and up give "999万+".
        if (0 <= count && count <= 9999) {
            return count + "";
        } else if (10000 <= count && count <= 99999) {
            return count / 10000 + "." + (count % 10000) / 1000 + (count % 1000) / 100 + "万";
        } else if (100000 <= count && count <= 999999) {
            return count / 10000 + "." + (count % 10000) / 1000 + "万";
        } else if (1000000 <= count && count <= 9999999) {
            return count / 10000 + "万";
        } else {
            return "999万+";
        }
    }
}
