/*
 * Empty class with no fields or methods beyond the default constructor.
 */
package com.talvetra.android.router.momo.business;

public class VideoInfo {
}
