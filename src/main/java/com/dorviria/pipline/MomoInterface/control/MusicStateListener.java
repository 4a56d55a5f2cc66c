/*
 * Empty listener interface that declares no callbacks.
 */
package com.dorviria.pipline.MomoInterface.control;

public interface MusicStateListener {
}
