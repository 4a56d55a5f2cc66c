/*
 * Serializable bean with no fields. @Keep stops code shrinking from removing or renaming it.
 */
package com.dorviria.xscan.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class MNImage implements Serializable {
}
