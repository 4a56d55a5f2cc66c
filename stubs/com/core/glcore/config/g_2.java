// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): the minified encode settings.
package com.core.glcore.config;

public class g_2 {
}
