/*
 * Smooths an image along a per-pixel direction while keeping edges, using a second texture to
 * steer the kernel. The base class provides the GL program, the two input textures and the output
 * size. This class only adds the one_o_size uniform: it looks up its location in initShaderHandles
 * and sets it from the current width and height in passShaderValues. The fragment shader takes 13
 * steps forward and 13 backward along the decoded direction. It weights each sample both by its
 * distance from the centre and by how close its colour is to the centre pixel.
 */
package com.talvetra.doki.gpufilter;

import android.opengl.GLES20;

import org.jetbrains.annotations.NotNull;

import project.android.imageprocessing.j.MultiInputFilter;

/**
 * 此滤镜会沿流方向对图像进行保边模糊
 *
 * 输入：图像，流方向
 * 输出：模糊后的图像
 */
public final class BilateralFilter extends MultiInputFilter {
    /**
     * Holds the location returned by glGetUniformLocation. If the name is not an active uniform
     * this is -1, GL ignores the glUniform2f call, and the uniform keeps its default of zero.
     * Every sample then lands on the centre pixel, so the output equals the input.
     */
    private int oneOverSizeHandle;
    /**
     * The lookup is by name, so this must match the uniform declared in getFragmentShader exactly.
     */
    private final String oneOverSizeName = "one_o_size";

    /**
     * Two inputs are requested because the shader reads two samplers: inputImageTexture0 is the
     * colour image and inputImageTexture1 is the direction field.
     */
    public BilateralFilter() {
        super(2);
    }

    @Override
    protected void initShaderHandles() {
        // The base handles are set up first, and the extra lookup below reads programHandle. That
        // handle must already refer to the linked program when this runs.
        super.initShaderHandles();

        this.oneOverSizeHandle = GLES20.glGetUniformLocation(this.programHandle, this.oneOverSizeName);
    }

    /**
     * glUniform2f writes to whichever program is currently in use, so this must only run while
     * this filter's program is bound. Width and height must already describe the output, or a step
     * will not be one pixel.
     */
    @Override
    protected void passShaderValues() {
        super.passShaderValues();

        // Converts one pixel into texture-coordinate units so the shader can step by whole pixels.
        // For a 640×480 output this sends (0.0015625, 0.0020833). A zero width or height gives
        // Infinity through float division rather than an exception.
        GLES20.glUniform2f(this.oneOverSizeHandle, 1.0F / this.width, 1.0F / this.height);
    }

    /**
     * The direction comes from the z and y channels of the second input, in that order. It is
     * remapped from [0,1] to [-1,1], its y is negated, and it is scaled by one_o_size. For
     * example, z=1.0 and y=0.5 give (1,0), a step of exactly one pixel to the right, while z=y=0.5
     * give a zero step. EdgeMaskFilter builds the same vector as its dirPerpen, so both filters
     * sample along the same line.
     */
    @NotNull
    @Override
    protected String getFragmentShader() {
        // Step k samples at k times the step on both sides of the centre. Each sample is weighted
        // by e_k, which falls from about 0.99 at k=1 to about 0.14 at k=13, times exp(colorCoeff ×
        // squared RGB distance from the centre). A neighbour equal to the centre keeps its full
        // e_k. One that differs by 0.1 per channel has squared distance 0.03, giving exp(-1.275) ≈
        // 0.28. norm starts at 1.0 for the centre's own weight and never drops below 1, so acc /
        // norm is a weighted mean, and alpha is copied from the centre texel.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 one_o_size;\n" +
                "void main() {\n" +
                "    const float e1 = 0.988271401356241;\n" +
                "    const float e2 = 0.953904530959261;\n" +
                "    const float e3 = 0.899261605216507;\n" +
                "    const float e4 = 0.827979618991254;\n" +
                "    const float e5 = 0.744570281260627;\n" +
                "    const float e6 = 0.653949489164821;\n" +
                "    const float e7 = 0.560964228020487;\n" +
                "    const float e8 = 0.469979144541389;\n" +
                "    const float e9 = 0.384569166460331;\n" +
                "    const float e10 = 0.307342621490961;\n" +
                "    const float e11 = 0.239896315301889;\n" +
                "    const float e12 = 0.182884466374303;\n" +
                "    const float e13 = 0.136170338566515;\n" +
                "    const float colorCoeff = -42.504097990103618;\n" +

                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    vec2 gradient = texture2D(inputImageTexture1, textureCoordinate).zy;\n" +
                "    gradient = (gradient * 2.0 - 1.0) * vec2(1.0, -1.0) * one_o_size;\n" +

                "    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec3 current = texel.rgb;\n" +

                "    vec3 acc = current;\n" +
                "    vec2 gradientAcc = gradient;\n" +

                "    vec3 rightCur;\n" +
                "    vec3 leftCur;\n" +
                "    float norm = 1.0;\n" +

                "    vec3 right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    vec3 left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    float coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    float coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +

                "    norm += e1 * (coeffr + coeffl);\n" +
                "    acc += e1 * (coeffr * right + coeffl * left);\n" +

                "    gradientAcc += gradient;\n" +

                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +

                "    norm += e2 * (coeffr + coeffl);\n" +
                "    acc += e2 * (coeffr * right + coeffl * left);\n" +

                "    gradientAcc += gradient;\n" +

                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +

                "    norm += e3 * (coeffr + coeffl);\n" +
                "    acc += e3 * (coeffr * right + coeffl * left);\n" +

                "    gradientAcc += gradient;\n" +

                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +

                "    norm += e4 * (coeffr + coeffl);\n" +
                "    acc += e4 * (coeffr * right + coeffl * left);\n" +

                "    gradientAcc += gradient;\n" +

                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +

                "    norm += e5 * (coeffr + coeffl);\n" +
                "    acc += e5 * (coeffr * right + coeffl * left);\n" +

                "    gradientAcc += gradient;\n" +

                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +

                "    norm += e6 * (coeffr + coeffl);\n" +
                "    acc += e6 * (coeffr * right + coeffl * left);\n" +

                "    gradientAcc += gradient;\n" +

                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +

                "    norm += e7 * (coeffr + coeffl);\n" +
                "    acc += e7 * (coeffr * right + coeffl * left);\n" +

                "    gradientAcc += gradient;\n" +

                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +

                "    norm += e8 * (coeffr + coeffl);\n" +
                "    acc += e8 * (coeffr * right + coeffl * left);\n" +

                "    gradientAcc += gradient;\n" +

                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +

                "    norm += e9 * (coeffr + coeffl);\n" +
                "    acc += e9 * (coeffr * right + coeffl * left);\n" +

                "    gradientAcc += gradient;\n" +

                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +

                "    norm += e10 * (coeffr + coeffl);\n" +
                "    acc += e10 * (coeffr * right + coeffl * left);\n" +

                "    gradientAcc += gradient;\n" +

                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +

                "    norm += e11 * (coeffr + coeffl);\n" +
                "    acc += e11 * (coeffr * right + coeffl * left);\n" +

                "    gradientAcc += gradient;\n" +

                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +

                "    norm += e12 * (coeffr + coeffl);\n" +
                "    acc += e12 * (coeffr * right + coeffl * left);\n" +

                "    gradientAcc += gradient;\n" +

                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +

                "    norm += e13 * (coeffr + coeffl);\n" +
                "    acc += e13 * (coeffr * right + coeffl * left);\n" +

                "    gl_FragColor = vec4(acc / norm, texel.a);\n" +
                "}\n";
    }
}
