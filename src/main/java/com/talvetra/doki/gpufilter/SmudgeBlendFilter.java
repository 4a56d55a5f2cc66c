package com.talvetra.doki.gpufilter;

import android.opengl.GLES20;

import org.jetbrains.annotations.NotNull;

public final class SmudgeBlendFilter extends project.android.imageprocessing.j.MultiInputFilter {
    /**
     * Cached by initShaderHandles; oneOverSizeUniform must match the uniform name in the fragment
     * shader.
     */
    private int oneOverSizeLocation;
    private final String oneOverSizeUniform = "one_o_size";

    public SmudgeBlendFilter() {
        // Two inputs: the shader samples inputImageTexture0 for the field and inputImageTexture1
        // for the image it darkens.
        super(2);
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        this.oneOverSizeLocation = GLES20.glGetUniformLocation(this.programHandle, oneOverSizeUniform);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // One pixel in texture coordinates, for example 1/640 for a width of 640. With width 0 the
        // float division yields Infinity rather than throwing.
        GLES20.glUniform2f(this.oneOverSizeLocation, 1f/(float)width, 1f/(float) height);
    }

    /**
     * e1..e9 form a geometric series in which each weight is about 0.985637 times the previous one
     * (e1 squared is e2), and allE is their sum. The center weight is 1, so red = 1 everywhere
     * gives acc = 1 + 2 * allE = 2 * allE05, and acc * normalizer = 1. This keeps the normalized
     * sum in 0..1 for red in 0..1.
     */
    @NotNull
    @Override
    protected String getFragmentShader() {
        // Each step maps the sampled direction from 0..1 to -1..1 and adds it to a running offset,
        // so the path bends with the field and moves at most one texel per axis per step. The
        // backward path adds negated directions sampled along its own route. With o = 1 - finale,
        // red is scaled by 1 - o^3 and green and blue by 1 - o^2. At finale 0.5 red keeps 0.875
        // and green and blue keep 0.75, and finale 0 gives black. Alpha is untouched.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 one_o_size;\n" +
                "void main() {\n" +
                "    const float e1 = 0.985636560140371;\n" +
                "    const float e2 = 0.971479428685342;\n" +
                "    const float e3 = 0.957525642336553;\n" +
                "    const float e4 = 0.943772280358799;\n" +
                "    const float e5 = 0.93021646396868;\n" +
                "    const float e6 = 0.916855355732029;\n" +
                "    const float e7 = 0.903686158969993;\n" +
                "    const float e8 = 0.890706117173648;\n" +
                "    const float e9 = 0.87791251342702;\n" +
                "    const float allE = 8.377790520792435;\n" +
                "    const float allE05 = allE + 0.5;\n" +
                "    const float normalizer = 0.5 / allE05;" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec2 pointer = texel.yz * 2.0 - 1.0;\n" +
                "    vec2 pointerRBack = -pointer;\n" +
                "    float acc = texel.x;;\n" +
                "    vec4 texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    vec4 texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e1 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e2 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e3 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e4 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e5 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e6 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e7 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e8 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e9 * (texelPtr.x + texelPtrBack.x));\n" +
                "    float finale = smoothstep(0.0, 0.8, acc * normalizer);\n" +
                "    vec4 composite = texture2D(inputImageTexture1, textureCoordinate);\n" +
                "    float overlayeralfa = 1.0 - finale;\n" +
                "    float overlayeralfa2 = overlayeralfa * overlayeralfa;\n" +
                "    composite.xyz *= (1.0 - vec3(overlayeralfa2 * overlayeralfa, overlayeralfa2, overlayeralfa2));\n" +
                "    gl_FragColor = composite;\n" +
                "}\n";
    }
}
