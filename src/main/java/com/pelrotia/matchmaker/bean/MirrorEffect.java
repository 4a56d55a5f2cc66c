package com.pelrotia.matchmaker.bean;

/**
 * Description: 镜像美颜三个参数
 */
public class MirrorEffect {
    /**
     * All factors are strings, so each must be parsed before numeric use.
     */
    public String skinSmoothingFactor;//美颜程度
    public String bigEyeFactor;//大眼程度
    public String thinFaceFactor;//瘦脸程度
    public String skinWhitenFactor;//美白程度
}
