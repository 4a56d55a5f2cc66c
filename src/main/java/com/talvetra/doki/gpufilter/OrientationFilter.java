package com.talvetra.doki.gpufilter;

import android.opengl.GLES20;

import org.jetbrains.annotations.NotNull;

public final class OrientationFilter extends project.android.imageprocessing.j.BasicFilter {
    /**
     * GLES returns -1 for a uniform name absent from the program, and glUniform calls on -1 are
     * ignored, so these strings must match the shader sources.
     */
    private int offsetLocation;
    private int kLocation;
    private final String offsetUniform = "offset";
    private final String kUniform = "k";

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        this.offsetLocation = GLES20.glGetUniformLocation(this.programHandle, offsetUniform);
        this.kLocation = GLES20.glGetUniformLocation(this.programHandle, kUniform);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // vertical tap offsets and the matching blur weights (center, first, second tap)
        GLES20.glUniform3f(this.offsetLocation, 0.0f, 0.00198885f, 0.00464653f);
        // The weights sum to one (0.179925 + 2 * 0.289127 + 2 * 0.120910 = 0.999999), so a flat
        // image keeps its value. The offsets are fixed texture-space distances, not scaled by the
        // image height.
        GLES20.glUniform3f(this.kLocation, 0.179925f, 0.289127f, 0.120910f);
    }

    @NotNull
    @Override
    protected String getFragmentShader() {
        // z * 2 - 1 undoes the 0.5 * (1 + value) packing that SobelEdgeFilter writes to blue. atan
        // returns -pi..pi, so alfa lies in -pi/2..pi/2, cos(alfa) is never negative, and green
        // stays in 0.5..1. For alfa = 0 the output is (0, 1, 0.5) with the center alpha.
        return "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 textureCoordinateNegOff1;\n" +
                "varying vec2 textureCoordinateNegOff2;\n" +
                "varying vec2 textureCoordinatePosOff1;\n" +
                "varying vec2 textureCoordinatePosOff2;\n" +
                "uniform vec3 k;\n" +
                "void main(){\n" +
                "    vec4 color = (texture2D(inputImageTexture0, textureCoordinateNegOff2) * k.z);\n" +
                "    color = (texture2D(inputImageTexture0, textureCoordinateNegOff1) * k.y) + color;\n" +
                "    vec4 centerTexel = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    color = (centerTexel * k.x) + color;\n" +
                "    color = (texture2D(inputImageTexture0, textureCoordinatePosOff1) * k.y) + color;\n" +
                "    color = (texture2D(inputImageTexture0, textureCoordinatePosOff2) * k.z) + color;\n" +
                "    float alfa = 0.5 * atan(-2.0 * (color.z * 2.0 - 1.0), color.y - color.x);\n" +
                "    gl_FragColor = vec4(0.0, (cos(alfa) + 1.0) * 0.5, (sin(alfa) + 1.0) * 0.5, centerTexel.a);\n" +
                "}\n";
    }

    @NotNull
    @Override
    protected String getVertexShader() {
        // The center coordinate also adds offset.x, which passShaderValues sets to 0.0.
        return "attribute vec4 position;\n" +
                "attribute vec2 inputTextureCoordinate;\n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 textureCoordinateNegOff1;\n" +
                "varying vec2 textureCoordinateNegOff2;\n" +
                "varying vec2 textureCoordinatePosOff1;\n" +
                "varying vec2 textureCoordinatePosOff2;\n" +
                "uniform vec3 offset;\n" +
                "void main() {\n" +
                "    vec2 inputTexture = inputTextureCoordinate;\n" +
                "    textureCoordinateNegOff2 = inputTexture.xy - vec2(0.0, offset.z);\n" +
                "    textureCoordinateNegOff1 = inputTexture.xy - vec2(0.0, offset.y);\n" +
                "    textureCoordinate = inputTexture.xy + vec2(0.0, offset.x);\n" +
                "    textureCoordinatePosOff1 = inputTexture.xy + vec2(0.0, offset.y);\n" +
                "    textureCoordinatePosOff2 = inputTexture.xy + vec2(0.0, offset.z);\n" +
                "    gl_Position = position;\n" +
                "}\n";
    }
}
