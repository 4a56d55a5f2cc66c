package com.pelrotia.matchmaker.permission;

/**
 * A screen that receives the results of the permission requests it makes.
 */
public interface PermissionListener extends PermissionCallback {
}
