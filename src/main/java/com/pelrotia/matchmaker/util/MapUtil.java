package com.pelrotia.matchmaker.util;

import com.pelrotia.matchmaker.hongniang.im.beans.Session;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * Deep copies by a Java serialization round trip.
 */
public class MapUtil {

    /**
     * 深拷贝Map
     */
    public static <T> Map deepCopyMap(Map sourceMap) {
        // Every key and value must be Serializable. On any failure the error is printed and null
        // is returned. A null sourceMap also yields null.
        Map targetMap = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(sourceMap);
            // Closing flushes the stream's buffered data, so it must happen before toByteArray.
            oos.close();

            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            targetMap = (Map) ois.readObject();
            ois.close();

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("MapUtil::::" + e.getMessage());
        }
        return targetMap;
    }

    public static Session deepCopySession(Session sourceMap) {
        // Same rules as deepCopyMap: the whole Session object graph must be Serializable, and null
        // is returned on failure.
        Session targetMap = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(sourceMap);
            oos.close();

            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            targetMap = (Session) ois.readObject();
            ois.close();

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("MapUtil::::" + e.getMessage());
        }
        return targetMap;
    }

    /**
     * <p>Checks if a Map is empty or null.</p>
     *
     * @param map the Map to check, may be null
     * @return <code>true</code> if empty or null
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return (map == null || map.size() == 0);

    }

    /**
     * <p>Checks if a Map is not empty and not null.</p>
     *
     * @param map the Map to check, may be null
     * @return <code>true</code> if non-null and non-empty
     */
    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);

    }
}
