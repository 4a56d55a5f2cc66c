/*
 * Holds shared string keys, described in their comments as being for post publishing, login
 * success and avatar decoration; the class has only constants and a public no-argument
 * constructor.
 */
package com.pelrotia.matchmaker.mk.base;

public class MKConstants {
    /** 发布动态成功 */
    public static final String PUBLISH_FINISH = "mk.publish.finish";
    /** 登录成功 */
    public static final String VERIFY_LOGIN_SUCCESS = "momo.mk.verify_login_success";
    /** 头像换成装饰 */
    public static final String SET_DECORATION_OK = "momo.mk.set_decoration_ok";
    /** 自定义装饰预览 回调hi的方法 */
    public static final String DECORATION_PREVIEW_CALLBACK = "window.decoration_preview_callback";

    public MKConstants(){}
}
