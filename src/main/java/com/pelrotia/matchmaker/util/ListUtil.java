/*
 * List helpers: a deep copy made by serializing and deserializing, null-or-empty checks whose
 * alias names all end in isEmpty, and splitting a list into fixed-size chunks.
 */
package com.pelrotia.matchmaker.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    /**
     * list深度copy
     */

    public static <T> List<T> deepCopy(List<T> list) throws IOException, ClassNotFoundException {
        // 将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        // The list and each element must be Serializable, otherwise writeObject throws
        // NotSerializableException, which is an IOException.
        ObjectOutputStream oos = new ObjectOutputStream(byteOut);
        oos.writeObject(list);

        // 将流序列化成对象
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(byteIn);
        // The unchecked cast relies on the bytes just written holding a List.
        return (List<T>) ois.readObject();
    }


    public static boolean isEmpty(List array) {
        return array == null || array.size() == 0;
    }

    public static boolean isNotEmpty(List array) {
        return !isEmpty(array);
    }

    public static <T> List<List<T>> partition(List<T> list, int size) {
        if (isEmpty(list)) {
            return new ArrayList<>();
        } else {
            int listSize = list.size();
            // Ceiling division gives the chunk count. For 7 items and size 3 it is (7+2)/3 = 3,
            // covering [0,3), [3,6) and [6,7). size must be positive.
            int dealCount = (listSize + size - 1) / size;
            List<List<T>> partition = new ArrayList<>(dealCount);
            for (int i = 0; i < dealCount; i++) {
                int start = i * size;
                int end = Math.min((i + 1) * size, listSize);
                // subList returns views backed by the original list, not copies, so structural
                // changes to the original affect the chunks.
                partition.add(list.subList(start, end));
            }
            return partition;
        }
    }



    public static boolean hasItems(List list) {
        return isNotEmpty(list);
    }

    public static boolean isListNotEmpty(List list) {
        return isNotEmpty(list);
    }
}
