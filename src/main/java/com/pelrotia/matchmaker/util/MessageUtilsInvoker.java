/*
 * Calls static methods of a class looked up by name at run time through reflection, using a single
 * lazily created instance. Any failure, such as a missing class or method or an exception thrown
 * by the target, is printed and otherwise ignored.
 */
package com.pelrotia.matchmaker.util;

import java.lang.reflect.Method;

public class MessageUtilsInvoker {

    private static MessageUtilsInvoker instance;

    private MessageUtilsInvoker() {
    }

    public static MessageUtilsInvoker getInstance() {
        if (instance == null) {
            synchronized (MessageUtilsInvoker.class) {
                if (instance == null) {
                    instance = new MessageUtilsInvoker();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the public static no-argument method of that name.
     */
    public void invokeStaticByName(String methodName) {
        try {
            Class<?> clazz = Class.forName("com.pelrotia.matchmaker.hongniang.im.l");
            Method method = clazz.getMethod(methodName);
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the string as the only argument to AddExchangeWxMessage(String).
     */
    public void invokeAddExchangeWx(String weixin) {
        try {
            Class<?> clazz = Class.forName("com.pelrotia.matchmaker.hongniang.im.l");
            Method method = clazz.getMethod("AddExchangeWxMessage", String.class);
            method.invoke(null, weixin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
