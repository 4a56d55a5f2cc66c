// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): the minified camera surface holder and its listener.
package com.core.glcore.a;

public class d_2 {
    public interface SurfaceListener {
    }
}
