package com.pelrotia.matchmaker.bean

/**
 * @Des: 需要文字描述的权限Bean
 */
data class PermissionDescBean(var permissionType: PermissionType)
