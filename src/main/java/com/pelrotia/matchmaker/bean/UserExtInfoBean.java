/*
 * Serializable holder of two icon strings and a medal list describing a member.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;
import java.util.List;

public class UserExtInfoBean implements Serializable {
    public String        iconBorder;//成员左上角悬浮标签
    public String        iconUrl;//成员在线状态
    public List<Medal>   medals;//成员所得的勋章

}
