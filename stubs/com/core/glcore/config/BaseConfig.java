// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): the camera settings base.
package com.core.glcore.config;

public abstract class BaseConfig {
}
