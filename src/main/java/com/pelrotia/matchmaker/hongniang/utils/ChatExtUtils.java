/*
 * Hands a non-null ext map to PathGiftUtil.collectClassNames; a null map is ignored.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import java.util.HashMap;

public class ChatExtUtils {

    public static void fillExt(HashMap<String, Object> ext) {
        if (ext == null) {
            return;
        }
        PathGiftUtil.collectClassNames(ext);
    }
}
