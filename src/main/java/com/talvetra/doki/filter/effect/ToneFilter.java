/*
 * Single-input GPU filter whose levels uniform comes from intensity, which defaults to 15.
 * initShaderHandles looks up the uniform in programHandle, and passShaderValues uploads the
 * clamped value. A value from setIntensity therefore reaches the shader the next time values are
 * passed.
 */
package com.talvetra.doki.filter.effect;

import android.opengl.GLES20;

/**
 * Posterizes the image: each colour channel is cut to the given number of levels (at least 1).
 */
public class ToneFilter extends project.android.imageprocessing.j.BasicFilter {
    private final String levelsName = "levels";
    private int levelsHandle = 0;
    private float intensity = 15f;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        levelsHandle = GLES20.glGetUniformLocation(programHandle, levelsName);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // Clamping to 1 keeps the shader from dividing by zero or by a negative count.
        GLES20.glUniform1f(levelsHandle, Math.max(1f, intensity));
    }

    @Override
    protected String getFragmentShader() {
        // With levels 4 and a channel of 0.3, floor(1.2 + 0.5) = 1, giving 0.25; alpha is
        // unchanged.
        return "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float levels;\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    gl_FragColor = vec4(floor(color.rgb * levels + 0.5) / levels, color.a);\n" +
                "}\n";
    }
}
