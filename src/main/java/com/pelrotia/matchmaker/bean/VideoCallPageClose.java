/*
 * Final memberless class, so an instance carries only its type.
 */
package com.pelrotia.matchmaker.bean;

public final class VideoCallPageClose {}
