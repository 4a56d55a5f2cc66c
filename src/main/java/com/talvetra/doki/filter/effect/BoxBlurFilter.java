/*
 * Blurs along one axis in a single GLSL pass by averaging 2·radius+1 texels spaced one pixel
 * apart. Each texel is weighted by its alpha. The radius is kept in shader units, 16 times the
 * normalized value used by setRadius and getRadius, and is uploaded with the frame size on every
 * draw.
 */
package com.talvetra.doki.filter.effect;

import android.opengl.GLES20;

public class BoxBlurFilter extends project.android.imageprocessing.j.BasicFilter {
    private final String radiusName = "radius";
    private int radiusHandle = 0;
    /**
     * Shader-unit radius, which is 16 times the normalized intensity; the default 16 corresponds
     * to an intensity of 1.
     */
    private float radius = 16;
    private final String texelOffsetName = "texelOffset";
    private int texelOffsetHandle = 0;
    private final String widthName = "width";
    private int widthHandle = 0;
    private final String heightName = "height";
    private int heightHandle = 0;

    public float getRadius() {
        // Converts back to the normalized scale, so a stored 8 reads as 0.5.
        return radius / 16;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        radiusHandle = GLES20.glGetUniformLocation(programHandle, radiusName);
        texelOffsetHandle = GLES20.glGetUniformLocation(programHandle, texelOffsetName);
        widthHandle = GLES20.glGetUniformLocation(programHandle, widthName);
        heightHandle = GLES20.glGetUniformLocation(programHandle, heightName);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // The cast truncates toward zero, so any intensity below 1/16 becomes radius 0 and takes
        // the shader's unblurred branch. For example, 0.05 gives 0.8, which becomes 0.
        GLES20.glUniform1i(radiusHandle, (int)radius);
        double radians = Math.PI / 2;
        // sin(π/2) is 1.0, so the int cast gives 1, and cos(π/2) is about 6e-17, which makes
        // texelOffset effectively (1, 0). Every tap therefore moves horizontally by whole pixels
        // of 1/width.
        GLES20.glUniform2f(texelOffsetHandle, (int)Math.sin(radians), (float)Math.cos(radians));
        GLES20.glUniform1f(widthHandle, width);
        GLES20.glUniform1f(heightHandle, height);
    }

    public void setRadius(float radius) {
        this.radius = radius * 16;
    }

    @Override
    protected String getFragmentShader() {
        // For radius r, the loop reads texels at offsets −r to r along texelOffset and accumulates
        // rgb·a and a separately. Dividing by the summed alpha makes translucent texels count
        // less; radius 8 reads 17 texels. The output alpha is always 1.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform int radius;\n" +
                "uniform vec2 texelOffset;\n" +
                "uniform float width;\n" +
                "uniform float height;\n" +
                "void main() {\n" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    if (radius == 0) {\n" +
                "        gl_FragColor = vec4(texture2D(inputImageTexture0, textureCoordinate).rgb, 1.0);\n" +
                "        return;\n" +
                "    }\n" +
                "    vec2 stepOffset = vec2(1.0 / width, 1.0 / height);\n" +
                "    vec3 color = vec3(0.0);\n" +
                "    float totalWeight = 0.0;\n" +
                "    for (int i = -radius; i <= radius; i++) {\n" +
                "        vec2 coordinate = textureCoordinate + stepOffset * vec2(float(i)) * texelOffset;\n" +
                "        vec4 c = texture2D(inputImageTexture0, coordinate);\n" +
                "        totalWeight += c.a;\n" +
                "        color += (c.rgb * c.a);\n" +
                "    }\n" +
                "    gl_FragColor = vec4(color / totalWeight, 1.0);\n" +
                "}\n";
    }
}
