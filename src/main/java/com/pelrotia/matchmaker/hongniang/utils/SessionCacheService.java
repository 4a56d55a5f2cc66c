/*
 * Forwards three calls to public static methods of a utility class that is looked up by name at
 * run time, with a lazily created singleton as the entry point. Each call resolves the class and
 * method again. Any failure is printed and swallowed, whether the class or method cannot be found
 * or the target throws.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;

import java.lang.reflect.Method;

/**
 * Forwards calls to the static methods of SessionCacheUtil via reflection.
 */
public class SessionCacheService {

    private static SessionCacheService instance;

    /**
     * Creates the instance on first use. The second null check, made while holding the class lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static SessionCacheService getInstance() {
        if (instance == null) {
            synchronized (SessionCacheService.class) {
                if (instance == null) {
                    instance = new SessionCacheService();
                }

                return instance;
            }
        }

        return instance;
    }

    private SessionCacheService() {

    }

    public void changeSessionGuideEndMill(String se) {
        try {
            Class<?> clazz = Class.forName("com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil");
            // getMethod matches only public methods whose parameter types are exactly these.
            Method method = clazz.getMethod("changeSessionGuideEndMill",String.class);
            // The receiver is null because the target is static.
            method.invoke(null, se);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void dealSpecialType(MomMessage momMessage, Session session, boolean isChatOpen) {
        try {
            Class<?> clazz = Class.forName("com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil");
            Method method = clazz.getMethod(
                    "dealSpecialType",MomMessage.class,Session.class,boolean.class);
            method.invoke(null, momMessage,session,isChatOpen);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isCurrentChatInSession(String sessionUUID) {
        try {
            Class<?> clazz = Class.forName("com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil");
            Method method = clazz.getMethod(
                    "isCurrentChatInSession",String.class);
            Object result= method.invoke(null, sessionUUID);
            // Only a Boolean result is unboxed. A null or non-Boolean result falls through to
            // false, as does any exception.
            if(result instanceof Boolean){
                return (boolean)result;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
