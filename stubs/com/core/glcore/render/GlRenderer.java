// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): the GL renderer.
package com.core.glcore.render;

public interface GlRenderer {
}
