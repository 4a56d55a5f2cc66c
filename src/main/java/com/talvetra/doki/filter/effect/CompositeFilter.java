/*
 * Two-input GPU filter that mixes the blurred copy into the original by the blurred copy's alpha.
 * setMMCVInfo only keeps the latest MMCVInfo for getMMCVInfo; the shader ignores it.
 */
package com.talvetra.doki.filter.effect;

import com.core.glcore.cv.MMCVInfoReceiver;
import com.core.glcore.cv.MMCVInfo;

/**
 * Joins the original (slot 0) with its blurred copy (slot 1). The blurred copy replaces the
 * original where it is opaque.
 */
public class CompositeFilter extends project.android.imageprocessing.j.MultiInputFilter implements MMCVInfoReceiver {
    private MMCVInfo mmcvInfo;

    public CompositeFilter() {
        // 2 matches the two sampler uniforms the shader reads.
        super(2);
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        this.mmcvInfo = info;
    }

    public MMCVInfo getMMCVInfo() {
        return mmcvInfo;
    }

    @Override
    protected String getFragmentShader() {
        // Blurred alpha 0.5, original green 0.2 and blurred green 0.6 give 0.4. Output alpha is
        // forced to 1.0, dropping both inputs' alpha.
        return "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main() {\n" +
                "    vec4 original = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec4 blurred = texture2D(inputImageTexture1, textureCoordinate);\n" +
                "    gl_FragColor = vec4(mix(original.rgb, blurred.rgb, blurred.a), 1.0);\n" +
                "}\n";
    }
}
