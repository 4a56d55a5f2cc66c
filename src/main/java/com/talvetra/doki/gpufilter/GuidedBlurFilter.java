/*
 * Blurs a single value channel along curved paths that follow its own direction field, then maps
 * the result through a soft threshold to a grey image. One input carries both the value in x and
 * the direction in y and z. Before each draw the Java side sets sigma to 4.0 and size to the
 * output's pixel dimensions.
 */
package com.talvetra.doki.gpufilter;

import android.opengl.GLES20;

import org.jetbrains.annotations.NotNull;

import project.android.imageprocessing.j.BasicFilter;

/**
 * 本滤镜能够根据流的方向进行模糊
 * 输入：x 通道为待模糊的值，y、z 通道为流方向
 * 输出：单通道图像
 *
 * 输出的 r,g,b 通道相同
 */
public final class GuidedBlurFilter extends BasicFilter {
    private int sigmaHandle;

    private int sizeHandle;

    private final String sigmaName = "sigma";

    private final String sizeName = "size";

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();

        this.sigmaHandle = GLES20.glGetUniformLocation(this.programHandle, this.sigmaName);

        this.sizeHandle = GLES20.glGetUniformLocation(this.programHandle, this.sizeName);
    }
    @Override
    protected void passShaderValues() {
        super.passShaderValues();

        // sigma sets both the loop length and the falloff. The loop runs while i < 2 × sigma, so i
        // = 1..7 for 4.0. The falloff is exp(-i / (3 × sigma²)), about 0.979 at i=1 and 0.864 at
        // i=7.
        GLES20.glUniform1f(this.sigmaHandle, 4.0F);

        // Sent as pixel counts rather than reciprocals, so the shader divides each pixel offset by
        // size.
        GLES20.glUniform2f(this.sizeHandle, this.width, this.height);
    }

    @NotNull
    @Override
    protected String getFragmentShader() {
        // Each step samples the value forward and backward, then rereads the direction at those
        // points to extend both paths. norma starts at 0.5 and acc at the centre value, so acc ×
        // 0.5 / norma equals acc / (1 + 2 × Σcoeff), a weighted mean. smoothstep then maps means
        // of 0 or less to 0 and 0.8 or more to 1, easing in between. The result fills r, g and b,
        // with alpha 1.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float sigma;\n" +
                "uniform vec2 size;\n" +
                "void main() {\n" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    float sigma3 = 1.0 / (3.0 * sigma * sigma);\n" +
                "    vec2 gradient = texture2D(inputImageTexture0, textureCoordinate).yz;\n" +
                "    vec2 vdire = vec2(gradient.x * 2.0 - 1.0 , gradient.y * 2.0 - 1.0);\n" +
                "    vec2 pointer = vec2(vdire.x , vdire.y);\n" +
                "    vdire = vec2(-(gradient.x * 2.0 - 1.0), -(gradient.y * 2.0 - 1.0));\n" +
                "    vec2 pointerRBack = vec2(vdire.x, vdire.y);\n" +
                "    float acc = texture2D(inputImageTexture0, textureCoordinate).x;\n" +
                "    float norma = 0.5;\n" +
                "    float limit = 2.0 * sigma;\n" +
                "    for (float i = 1.0; i < limit; i++) {\n" +
                "        float coeff = exp(-i * sigma3);\n" +
                "        acc += coeff * (texture2D(inputImageTexture0, textureCoordinate + pointer / size).x + texture2D(inputImageTexture0, textureCoordinate + pointerRBack / size).x);\n" +
                "        norma += coeff;\n" +
                "        gradient = texture2D(inputImageTexture0, textureCoordinate + pointer / size).yz;\n" +
                "        vdire = vec2(gradient.x * 2.0 - 1.0 , gradient.y * 2.0 - 1.0);\n" +
                "        pointer += vdire;\n" +
                "        gradient = texture2D(inputImageTexture0, textureCoordinate + pointerRBack / size).yz;\n" +
                "        vdire = vec2(-(gradient.x * 2.0 - 1.0), -(gradient.y * 2.0 - 1.0));\n" +
                "        pointerRBack += vdire;\n" +
                "    }\n" +
                "    float finale = smoothstep(0.0, 0.8, acc * 0.5 / norma);\n" +
                "    gl_FragColor = vec4(finale,finale,finale, 1.0);\n" +
                "}\n";
    }

    public GuidedBlurFilter() {
    }
}
