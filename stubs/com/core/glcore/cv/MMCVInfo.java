// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): the face-detection result.
package com.core.glcore.cv;

public class MMCVInfo {
}
