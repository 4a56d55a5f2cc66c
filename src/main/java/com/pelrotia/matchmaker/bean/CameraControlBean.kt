package com.pelrotia.matchmaker.bean

/**
 * 控制相机开关
 */
data class CameraControlBean(var isOpen: Boolean)
