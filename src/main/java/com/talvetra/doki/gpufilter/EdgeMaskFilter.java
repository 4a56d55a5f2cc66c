/*
 * Builds a black-and-white line mask from an image and a direction field, and passes the direction
 * through unchanged. For each pixel the shader compares a narrow and a wide weighted brightness
 * average, both taken along the step direction. It thresholds their difference into red, and
 * copies the second input's y and z into green and blue and its a into alpha. As in
 * BilateralFilter, the only Java-side state is the one_o_size uniform, located in
 * initShaderHandles and set in passShaderValues.
 */
package com.talvetra.doki.gpufilter;

import android.opengl.GLES20;

import org.jetbrains.annotations.NotNull;

import project.android.imageprocessing.j.MultiInputFilter;

/**
 * 本滤镜会寻找图像的边缘，然后绘制黑白蒙版
 * 输入：图像，流方向
 * 输出：r 通道为蒙版，g、b 通道为流方向
 */
public final class EdgeMaskFilter extends MultiInputFilter {

    private int oneOverSizeHandle;

    private final String oneOverSizeName = "one_o_size";

    /**
     * Two inputs match the shader's samplers: inputImageTexture0 is the colour image and
     * inputImageTexture1 is the direction field.
     */
    public EdgeMaskFilter() {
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

        // Reciprocal sizes make one unit of dirPerpen one pixel; a zero size gives Infinity.
        GLES20.glUniform2f(this.oneOverSizeHandle, 1.0F / this.width, 1.0F / this.height);
    }

    /**
     * srcRGB * YUVweights dots the colour with each matrix column, so x is luma and y and z are
     * the two chroma values. The shader measures brightness by the red channel alone when any of
     * these holds: the chroma angle lies within 0.3 of 2.3 radians, luma is above 0.8, or luma is
     * below 0.4. Otherwise it uses luma, and lumaWeights makes the same choice so neighbours are
     * measured like the centre.
     */
    @NotNull
    @Override
    protected String getFragmentShader() {
        // The x parts of e1–e6 fall off fast and the y parts slowly, so acc.x becomes a narrow
        // average and acc.y a wide one. normalizer equals 1 / (1 + 2 × allE) per component,
        // because the centre counts once and each e counts twice. The mask is 1 where (narrow −
        // 0.99 × wide) × 300 ≥ 0.8. On a flat area of brightness L this is 3L, so flat areas above
        // about 0.27 turn white, while a thin dark line lowers the narrow average more than the
        // wide one and turns black.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 one_o_size;\n" +
                "void main() {\n" +


                "    const mat3 YUVweights = mat3(vec3(0.2126, 0.7152, 0.0722), vec3(-0.1146, -0.3854, 0.5000), vec3(0.5000, -0.4542,-0.0458));\n" +
                "    const vec2 e1 = vec2(0.606530659712633, 0.950020069521666);\n" +
                "    const vec2 e2 = vec2(0.135335283236613, 0.81457508060567);\n" +
                "    const vec2 e3 = vec2(0.000001370959086, 0.250486924466708);\n" +
                "    const vec2 e4 = vec2(0.000000000000013, 0.037574907574797);\n" +
                "    const vec2 e5 = vec2(7.187781739060989e-28, 0.001646635605307);\n" +
                "    const vec2 e6 = vec2(1.247946462912951e-45, 0.000015498172248);\n" +
                "    const vec2 allE = e1 + e2 + e3 + e4 + e5 + e6;\n" +
                "    const vec2 normalizer = 0.5 / (allE + 0.5);" +


                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    vec4 texel2 = texture2D(inputImageTexture1, textureCoordinate);\n" +
                "    vec2 gradient = texel2.yz;\n" +
                "    vec2 dirPerpen = (gradient.yx * 2.0 - 1.0) * vec2(1.0,-1.0) * one_o_size;\n" +
                "    vec3 srcRGB = texture2D(inputImageTexture0, textureCoordinate).rgb;\n" +
                "    vec3 srcYUV = srcRGB * YUVweights;\n" + // rgb to y_cb_cr
                "    float chromaAngle = atan(srcYUV.z, srcYUV.y);\n" +
                "    bvec3 skinTone = bvec3(any(bvec3((abs(chromaAngle - 2.3) < 0.3), (srcYUV.x > 0.8), (srcYUV.x < 0.4))));\n" +
                "    bvec3 skyOrTrees = not(skinTone);\n" +
                "    float luma = (srcRGB.r * float(skinTone.x)) + (srcYUV.x * float(skyOrTrees.x));\n" +
                "    vec3 lumaWeights = (vec3(1.0, 0.0, 0.0) * float(skinTone.x)) + (YUVweights[0] * float(skyOrTrees.x));\n" +


                "    vec2 acc = vec2(luma, luma);\n" +
                "    vec2 dir = dirPerpen;\n" +

                "    vec3 pixel1;\n" +
                "    vec3 pixel2;\n" +

                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e1 * dot((pixel1 + pixel2), lumaWeights);\n" +

                "    dir += dirPerpen;\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e2 * dot((pixel1 + pixel2), lumaWeights);\n" +

                "    dir += dirPerpen;\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e3 * dot((pixel1 + pixel2), lumaWeights);\n" +

                "    dir += dirPerpen;\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e4 * dot((pixel1 + pixel2), lumaWeights);\n" +

                "    dir += dirPerpen;\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e5 * dot((pixel1 + pixel2), lumaWeights);\n" +

                "    dir += dirPerpen;\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e6 * dot((pixel1 + pixel2), lumaWeights);\n" +

                "    acc *= normalizer;\n" +

                "    float total = (acc.x - (acc.y * 0.99)) * 300.0;\n" +
                "    gl_FragColor = vec4(step(0.8, total), gradient, texel2.a);\n" +
                "}\n";
    }
}
