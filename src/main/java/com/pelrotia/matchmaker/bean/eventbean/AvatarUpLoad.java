/*
 * Carries the path of the uploaded avatar in one public field.
 */
package com.pelrotia.matchmaker.bean.eventbean;

/**
 * Description:上传头像成功
 */
public class AvatarUpLoad {
    public String avatarPath;
}
