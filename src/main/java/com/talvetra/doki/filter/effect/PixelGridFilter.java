/*
 * Pixelates the frame into square cells of pixelSize pixels, each filled with the source colour at
 * the cell's centre. When cells are larger than one pixel, a one-pixel grey line is drawn on each
 * cell's left and bottom edges. The cell size is set through setPixelSize and uploaded with the
 * frame size on every draw.
 */
package com.talvetra.doki.filter.effect;

import android.opengl.GLES20;

public class PixelGridFilter extends project.android.imageprocessing.j.BasicFilter {
    private final String pixelSizeName = "pixelSize";
    private int pixelSizeHandle = 0;
    private final String textureWidthName = "textureWidth";
    private int textureWidthHandle = 0;
    private final String textureHeightName = "textureHeight";
    private int textureHeightHandle = 0;

    /**
     * The default of 1 pixel draws no grid lines and samples each pixel's own centre, so the
     * output matches the input.
     */
    private float pixelSize = 1f;

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        pixelSizeHandle = GLES20.glGetUniformLocation(programHandle, pixelSizeName);
        textureWidthHandle = GLES20.glGetUniformLocation(programHandle, textureWidthName);
        textureHeightHandle = GLES20.glGetUniformLocation(programHandle, textureHeightName);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // The same size is used on both axes, so cells are always square.
        GLES20.glUniform2f(pixelSizeHandle, pixelSize, pixelSize);
        GLES20.glUniform1f(textureWidthHandle, width);
        GLES20.glUniform1f(textureHeightHandle, height);
    }

    public void setPixelSize(float pixelSize) {
        // Intensity 0.4 gives 10-pixel cells.
        this.pixelSize = pixelSize * 25f;
    }

    @Override
    protected String getFragmentShader() {
        // co is the position in pixels. With 10-pixel cells, co (23,47) is at 3 and 7 within its
        // cell, so it is not on a line and samples the centre (25,45). co (30,47) is at 0 on x, so
        // it is drawn as grey 0.4.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 pixelSize;\n" +
                "uniform float textureWidth;\n" +
                "uniform float textureHeight;\n" +
                "\n" +
                "void main() {\n" +
                "    vec2 r = vec2(textureWidth, textureHeight);\n" +
                "    vec2 co = textureCoordinate * r;\n" +
                "    if (pixelSize.x > 1.0 && any(bvec2(mod(co.x, pixelSize.x) < 1.0, mod(co.y, pixelSize.y) < 1.0))) {\n" +
                "        gl_FragColor = vec4(vec3(0.4), 1.0);\n" +
                "    } else {\n" +
                "        vec2 tc = (floor(vec2(co) / vec2(pixelSize)) * vec2(pixelSize) + vec2(pixelSize) / 2.0) / r;\n" +
                "        gl_FragColor = texture2D(inputImageTexture0, tc);\n" +
                "    }\n" +
                "}\n";
    }
}
