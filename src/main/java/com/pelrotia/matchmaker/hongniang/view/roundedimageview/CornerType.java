/*
 * Names the four corners as int constants 0 to 3, clockwise from top-left, in a source-only
 * annotation type.
 */
package com.pelrotia.matchmaker.hongniang.view.roundedimageview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CornerType {
    /**
     * 圆角类型
     */
    int CORNER_TOP_LEFT = 0;    //top-left
    int CORNER_TOP_RIGHT = 1;   //top-right
    int CORNER_BOTTOM_RIGHT = 2;    //bottom_right
    int CORNER_BOTTOM_LEFT = 3; //bottom-left
}
