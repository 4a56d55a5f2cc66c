/*
 * Smears colour along curved paths that follow a direction field, averaging the centre with seven
 * samples traced forward and seven traced backward. Unlike a straight-line blur, each step rereads
 * the direction at the point just reached, so the path bends with the field. The Java side only
 * supplies one_o_size, looked up in initShaderHandles and set from the output width and height in
 * passShaderValues.
 */
package com.talvetra.doki.gpufilter;

import android.opengl.GLES20;

import org.jetbrains.annotations.NotNull;

import project.android.imageprocessing.j.MultiInputFilter;

/**
 * 本滤镜会跟随流的方向扩散混合
 * 输入：图像，流方向
 * 输出：经过一定扩散混合的图像
 */
public final class FlowBlurFilter extends MultiInputFilter {
    private int oneOverSizeHandle;
    private final String oneOverSizeName = "one_o_size";

    /**
     * Two inputs match the shader's samplers: inputImageTexture0 is the colour image and
     * inputImageTexture1 is the direction field.
     */
    public FlowBlurFilter() {
        super(2);
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();

        this.oneOverSizeHandle = GLES20.glGetUniformLocation(this.programHandle, this.oneOverSizeName);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();

        // Reciprocal sizes make pointer a pixel offset, so a direction of (1,0) moves one pixel
        // per step. A zero size gives Infinity.
        GLES20.glUniform2f(this.oneOverSizeHandle, 1.0F / this.width, 1.0F / this.height);
    }

    /**
     * Direction is read from the y and z channels of inputImageTexture1 and remapped to [-1,1],
     * without the swap or sign flip used in BilateralFilter and EdgeMaskFilter. pointer and
     * pointerRBack hold cumulative pixel offsets from the centre. After each colour sample, the
     * direction at that same point is added to pointer and subtracted from pointerRBack, so
     * reordering these steps changes which weight each point gets. A direction of (0.5, 0.5)
     * decodes to zero and keeps both paths on the centre, so the output equals the input.
     */
    @NotNull
    @Override
    protected String getFragmentShader() {
        // The weights fall slowly from about 0.979 to about 0.864, so all 15 samples count nearly
        // equally. allE ≈ 6.446 and normalizer = 0.5 / (allE + 0.5) ≈ 0.072, which equals 1 / (1 +
        // 2 × allE) and turns the sum into a weighted mean. Alpha is the centre's and is left
        // unscaled.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 one_o_size;\n" +
                "void main() {\n" +
                "    const float e1 = 0.97938218133124;\n" +
                "    const float e2 = 0.959189457109138;\n" +
                "    const float e3 = 0.939413062813476;\n" +
                "    const float e4 = 0.920044414629323;\n" +
                "    const float e5 = 0.901075105721291;\n" +
                "    const float e6 = 0.882496902584595;\n" +
                "    const float e7 = 0.864301741471364;\n" +
                "    const float allE = e1 + e2 + e3 + e4 + e5 + e6 + e7;\n" +
                "    const float normalizer = 0.5 / (allE + 0.5);\n" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    vec2 pointer = (texture2D(inputImageTexture1, textureCoordinate).yz * 2.0) - 1.0;\n" +
                "    vec2 pointerRBack = -pointer;\n" +

                "    vec4 acc = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec2 ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    vec2 ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;\n" +
                "    acc.rgb += e1 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;" +
                "    acc.rgb += e2 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;" +
                "    acc.rgb += e3 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;" +

                "    acc.rgb += e4 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;" +

                "    acc.rgb += e5 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;" +

                "    acc.rgb += e6 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;" +

                "    acc.rgb += e7 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +

                "    gl_FragColor = vec4(acc.rgb * normalizer, acc.a);\n" +
                "}\n";
    }
}
