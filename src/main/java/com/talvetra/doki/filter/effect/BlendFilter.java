/*
 * Two-input GPU filter whose shader samples both textures at the same coordinate and keeps the
 * original's alpha. setMMCVInfo only stores the latest MMCVInfo for getMMCVInfo; the shader does
 * not use it.
 */
package com.talvetra.doki.filter.effect;

import com.core.glcore.cv.MMCVInfoReceiver;
import com.core.glcore.cv.MMCVInfo;

/**
 * Lays the effect image (slot 1) over the original (slot 0), weighted by the effect's alpha.
 */
public class BlendFilter extends project.android.imageprocessing.j.MultiInputFilter implements MMCVInfoReceiver {
    private MMCVInfo mmcvInfo;

    public BlendFilter() {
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
        // Worked mix: effect alpha 0.25, base red 0.8 and effect red 0 give 0.8 × 0.75 = 0.6.
        return "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main() {\n" +
                "    vec4 base = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec4 effect = texture2D(inputImageTexture1, textureCoordinate);\n" +
                "    gl_FragColor = vec4(mix(base.rgb, effect.rgb, effect.a), base.a);\n" +
                "}\n";
    }
}
