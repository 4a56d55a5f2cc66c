/*
 * Applies a blur whose taps are weighted by a Gaussian and laid along the line from each pixel
 * toward a fixed centre point, so pixels far from the middle smear radially more than pixels near
 * it. The radius and sigma are kept in shader units and derived together in setRadius. They are
 * uploaded with fixed centre and size values on each draw.
 */
package com.talvetra.doki.filter.effect;

import android.opengl.GLES20;

public class GaussianBlurFilter extends project.android.imageprocessing.j.BasicFilter {
    private final String centerName = "center";
    private int centerHandle = 0;

    private final String radiusName = "radius";
    private int radiusHandle = 0;
    /**
     * Shader-unit radius, 12 times the normalized value; the default 12 corresponds to 1.
     */
    private float radius = 12;

    private final String sigmaName = "sigma";
    private int sigmaHandle = 0;
    /**
     * Standard deviation of the tap weights, kept at radius/4 by setRadius; the default 3 matches
     * the default radius 12.
     */
    private float sigma = 3;

    private final String sizeName = "size";
    private int sizeHandle = 0;

    public float getRadius() {
        // Returns the normalized value, so a stored 6 reads as 0.5.
        return radius / 12;
    }

    @Override
    protected String getFragmentShader() {
        // The step offset is (center − coord)·size/100, so it is zero at the centre and grows with
        // distance. At coord (0,0) with centre (0.5,0.5) the step is (0.005,0.005), and radius 12
        // spans ±0.06 along the diagonal. Each tap's weight is the Gaussian pdf times its alpha,
        // and the colour is normalized by the total weight.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 center;\n" +
                "uniform int radius;\n" +
                "uniform float sigma;\n" +
                "uniform float size;\n" +
                "\n" +
                gaussianShaderSource() +
                "\n" +
                "void main() {\n" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    vec3 color = vec3(0.0);\n" +
                "    if (radius == 0) {\n" +
                "        gl_FragColor = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "        return;\n" +
                "    }\n" +
                "    vec2 offset = vec2(1.0 / 100.0) * (center - textureCoordinate) * vec2(size);\n" +
                "    float totalWeight = 0.0;\n" +
                "    for (int i = -radius; i <= radius; i++) {\n" +
                "        float distribution = gaussianDistributionPDF(float(i), sigma);\n" +
                "        vec2 coordinate = textureCoordinate + vec2(float(i), float(i)) * offset;\n" +
                "        vec4 c = texture2D(inputImageTexture0, coordinate);\n" +
                "        float weight = distribution * c.a;\n" +
                "        totalWeight += weight;\n" +
                "        color += (c.rgb * vec3(weight));\n" +
                "    }\n" +
                "    gl_FragColor = vec4(color / totalWeight, 1.0);\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        centerHandle = GLES20.glGetUniformLocation(programHandle, centerName);
        radiusHandle = GLES20.glGetUniformLocation(programHandle, radiusName);
        sigmaHandle = GLES20.glGetUniformLocation(programHandle, sigmaName);
        sizeHandle = GLES20.glGetUniformLocation(programHandle, sizeName);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();

        // The radial origin is fixed at the image middle and the step multiplier is fixed at 1, so
        // only radius and sigma vary.
        GLES20.glUniform2f(centerHandle, 0.5f, 0.5f);
        // Truncated to int for the shader loop bound; intensities below 1/12 give 0 and return the
        // source texel unchanged.
        GLES20.glUniform1i(radiusHandle, (int)radius);
        GLES20.glUniform1f(sigmaHandle, sigma);
        GLES20.glUniform1f(sizeHandle, 1);
    }

    public void setRadius(float radius) {
        // Sigma tracks the radius at a ratio of 1/4, so the tails stay comparable at every
        // strength: intensity 0.5 gives radius 6 and sigma 1.5.
        this.radius = radius * 12;
        sigma = this.radius / 4f;
    }

    private String gaussianShaderSource() {
        return "float gaussianDistributionPDF(float x, float sigma) {\n" +
                "    return 1.0 / sqrt(2.0 * 3.14159265358979 * sigma * sigma) * exp((-x * x) / (2.0 * sigma * sigma));\n" +
                "}\n";
    }
}
