/*
 * Names are 32 hex digits from a random UUID without hyphens, then an underscore, then the current
 * epoch milliseconds. Each call returns a new name.
 */
package com.talvetra.baseroom.utils;

import java.util.UUID;

public class RecordNameUtils {

    private RecordNameUtils() {
    }

    public static String generateName() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String createRecordName() {
        return generateName() + "_" + System.currentTimeMillis();
    }

    public static String getRecordName() {
        return createRecordName();
    }
}
