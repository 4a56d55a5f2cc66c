/*
 * Holds the result of an image upload: a guid, a url and a nested result carrying a message and a
 * media duration. toString prints guid and result but not url, and result is printed through its
 * default Object form.
 */
package com.pelrotia.matchmaker.bean;

public class UpLoadImg {
    public String guid;
    public Result result;
    public String url;

    @Override
    public String toString() {
        return "UpLoadImg{" +
                "guid='" + guid + '\'' +
                ", result=" + result +
                '}';
    }

    public static class Result {
        public String message;
        public Data data;
    }

    public static class Data {
        public Info info;
    }

    public static class Info {
        public double duration;
    }
}
