package com.talvetra.doki.filter.effect;

import com.core.glcore.cv.d_2;
import com.core.glcore.cv.i_2;

/**
 * Lays the effect image (slot 1) over the original (slot 0), weighted by the effect's alpha.
 */
public class BlendFilter extends project.android.imageprocessing.j.j_2 implements d_2 {
    private i_2 mmcvInfo;

    public BlendFilter() {
        super(2);
    }

    @Override
    public void setMMCVInfo(i_2 info) {
        this.mmcvInfo = info;
    }

    public i_2 getMMCVInfo() {
        return mmcvInfo;
    }

    @Override
    protected String getFragmentShader() {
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
