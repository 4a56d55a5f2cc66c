// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): the camera error listener.
package com.core.glcore.a;

public interface ErrorListener {
}
