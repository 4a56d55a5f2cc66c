/*
 * Renders the image as a rotated grid of halftone dots, with dot coverage computed per RGB
 * channel. On each draw the host code uploads a scale, three channel angles and the frame size,
 * and it flags whether all three angles match. The shader maps each pixel into a grid of square
 * cells, samples the source at the cell's centre, and turns darkness into dot size. It also tests
 * the nearest neighbouring cell's dot, so dots that spill over a cell edge still show. A scale of
 * 0 leaves the image untouched.
 */
package com.talvetra.doki.filter.effect;

import android.opengl.GLES20;

import com.talvetra.doki.ShaderFunctions;

public class HalftoneFilter extends project.android.imageprocessing.j.BasicFilter {
    private final String scaleName = "scale";
    private int scaleHandle = 0;

    private final String anglesName = "angles";
    private int anglesHandle = 0;

    private final String singleAngleModeName = "singleAngleMode";
    private int singleAngleModeHandle = 0;

    private final String textureWidthName = "textureWidth";
    private int textureWidthHandle = 0;

    private final String textureHeightName = "textureHeight";
    private int textureHeightHandle = 0;

    /**
     * π/4, used as the starting grid angle for the red, green and blue channels.
     */
    private final float initialAngle = (float) (Math.PI / 4);

    /**
     * Angles for the R, G and B grids in that order; the fourth entry is uploaded with them as
     * angles.w.
     */
    private float[] angles = new float[]{ initialAngle, initialAngle, initialAngle, 0 };
    /**
     * Recomputed on every draw from the angles, so any value set here is overwritten.
     */
    private boolean singleAngleMode = false;
    /**
     * User-facing scale; the shader's cell size is 3·scale+7 pixels.
     */
    private float scale = 1.0f;

    @Override
    protected String getFragmentShader() {
        // Works in pixel units: textureCoordinate is multiplied by the frame size. Each channel's
        // coverage comes from its own dot and from its neighbouring cell's dot. They combine as
        // (1−a)(1−b), so a pixel is dark where either dot covers it. The source alpha is kept.
        // With equal angles, one set of grid lookups serves all three channels instead of three.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float scale;\n" +
                "uniform vec4 angles;\n" +
                "uniform int singleAngleMode;\n" +
                "uniform float textureWidth;\n" +
                "uniform float textureHeight;\n" +
                "\n" +
                ShaderFunctions.Companion.complexMathFunctions() +
                samplePositionShaderSource() +
                halftoneShaderSource() +
                neighborSampleShaderSource() +
                "\n" +
                "void main() {\n" +
                "    vec4 textureColor = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    if (scale == 7.0) {\n" +
                "        gl_FragColor = textureColor;\n" +
                "        return;\n" +
                "    }\n" +
                "    vec2 textureSize = vec2(textureWidth, textureHeight);\n" +
                "    vec2 textureCoordinate = textureCoordinate * textureSize;\n" +
                "    vec3 intensityRGB;\n" +
                "    vec3 intensityNeighborRGB;\n" +
                "    if (singleAngleMode == 1) {\n" +
                "        mat2 m = cxrotm(angles.x);\n" +
                "        vec2 samplePos = samplePosition(textureCoordinate, m, scale);\n" +
                "        intensityRGB = halftoneIntensityRGB(textureCoordinate, samplePos, scale, inputImageTexture0, textureWidth, textureHeight);\n" +
                "        intensityNeighborRGB = halftoneIntensityRGB(textureCoordinate, neighborSamplePosition(textureCoordinate, samplePos, scale, m), scale, inputImageTexture0, textureWidth, textureHeight);\n" +
                "    } else {\n" +
                "        mat2 mr = cxrotm(angles.x);\n" +
                "        mat2 mg = cxrotm(angles.y);\n" +
                "        mat2 mb = cxrotm(angles.z);\n" +
                "        vec2 samplePositionR = samplePosition(textureCoordinate, mr, scale);\n" +
                "        vec2 samplePositionG = samplePosition(textureCoordinate, mg, scale);\n" +
                "        vec2 samplePositionB = samplePosition(textureCoordinate, mb, scale);\n" +
                "        intensityRGB = vec3(halftoneIntensityRGB(textureCoordinate, samplePositionR, scale, inputImageTexture0, textureWidth, textureHeight).r,\n" +
                "                            halftoneIntensityRGB(textureCoordinate, samplePositionG, scale, inputImageTexture0, textureWidth, textureHeight).g,\n" +
                "                            halftoneIntensityRGB(textureCoordinate, samplePositionB, scale, inputImageTexture0, textureWidth, textureHeight).b);\n" +
                "        intensityNeighborRGB = vec3(halftoneIntensityRGB(textureCoordinate, neighborSamplePosition(textureCoordinate, samplePositionR, scale, mr), scale, inputImageTexture0, textureWidth, textureHeight).r,\n" +
                "                                    halftoneIntensityRGB(textureCoordinate, neighborSamplePosition(textureCoordinate, samplePositionG, scale, mg), scale, inputImageTexture0, textureWidth, textureHeight).g,\n" +
                "                                    halftoneIntensityRGB(textureCoordinate, neighborSamplePosition(textureCoordinate, samplePositionB, scale, mb), scale, inputImageTexture0, textureWidth, textureHeight).b);\n" +
                "    }\n" +
                "    vec3 i = (1.0 - intensityRGB) * (1.0 - intensityNeighborRGB);\n" +
                "    gl_FragColor = vec4(vec3(i), textureColor.a);\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        scaleHandle = GLES20.glGetUniformLocation(programHandle, scaleName);
        anglesHandle = GLES20.glGetUniformLocation(programHandle, anglesName);
        singleAngleModeHandle = GLES20.glGetUniformLocation(programHandle, singleAngleModeName);
        textureWidthHandle = GLES20.glGetUniformLocation(programHandle, textureWidthName);
        textureHeightHandle = GLES20.glGetUniformLocation(programHandle, textureHeightName);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // True whenever R, G and B share an angle, as they do by default. The shader then takes
        // its single-grid branch.
        singleAngleMode = angles[0] == angles[1] && angles[1] == angles[2];
        // a shader scale of 7.0 passes the image through unchanged
        GLES20.glUniform1f(scaleHandle, 3 * scale + 7);
        GLES20.glUniform4f(anglesHandle, angles[0], angles[1], angles[2], angles[3]);
        GLES20.glUniform1i(singleAngleModeHandle, singleAngleMode ? 1 : 0);
        GLES20.glUniform1f(textureWidthHandle, width);
        GLES20.glUniform1f(textureHeightHandle, height);
    }

    /**
     * Stored without clamping and applied on the next draw.
     */
    public void setScale(float s) {
        scale = s;
    }

    private String halftoneShaderSource() {
        // The source is read at the cell centre, and the dot diameter is scale·√2·(1−colour), so
        // darker channels get bigger dots. Four subsamples at ±0.25 pixel each add 0.25 if they
        // lie within half that diameter. The result is a coverage of 0, 0.25, 0.5, 0.75 or 1 per
        // channel. A black channel in a 10-pixel cell has diameter about 14.1, which reaches the
        // cell corners at about 7.07 from the centre.
        return "vec3 halftoneIntensityRGB(vec2 textureCoordinate, vec2 samplePos, float scale, sampler2D sourceTexture, float width, float height) {\n" +
                "    vec2 textureSize = vec2(width, height);\n" +
                "    vec4 textureColor = texture2D(sourceTexture, samplePos / textureSize);\n" +
                "    vec3 c = textureColor.rgb;\n" +
                "    vec3 d = scale * 1.414214 * (1.0 - c);\n" +
                "    float d1 = distance(textureCoordinate + vec2(-0.25), samplePos);\n" +
                "    float d2 = distance(textureCoordinate + vec2(0.25, -0.25), samplePos);\n" +
                "    float d3 = distance(textureCoordinate + vec2(-0.25, 0.25), samplePos);\n" +
                "    float d4 = distance(textureCoordinate + vec2(0.25), samplePos);\n" +
                "    return vec3(dot(vec4(d1 < d.r / 2.0, d2 < d.r / 2.0, d3 < d.r / 2.0, d4 < d.r / 2.0), vec4(0.25)),\n" +
                "                dot(vec4(d1 < d.g / 2.0, d2 < d.g / 2.0, d3 < d.g / 2.0, d4 < d.g / 2.0), vec4(0.25)),\n" +
                "                dot(vec4(d1 < d.b / 2.0, d2 < d.b / 2.0, d3 < d.b / 2.0, d4 < d.b / 2.0), vec4(0.25)));\n" +
                "}\n";
    }

    private String neighborSampleShaderSource() {
        // Multiplies the pixel's offset from its cell centre by m on the right to get p. It then
        // compares p.x against p.y and their negatives to pick one of four unit directions, the
        // side of the cell the pixel leans toward. It returns the centre one cell width away in
        // that direction.
        return "vec2 neighborSamplePosition(vec2 textureCoordinate, vec2 samplePosition, float scale, mat2 m) {\n" +
                "    vec2 p = (textureCoordinate - samplePosition) * m;\n" +
                "    vec2 direction = (p.y > p.x) ? (-p.x > p.y ? vec2(-1.0, 0.0) : vec2(0.0, 1.0)) : (-p.y > p.x ? vec2(0.0, -1.0) : vec2(1.0, 0.0));\n" +
                "    return samplePosition + (m * direction) * scale;\n" +
                "}\n";
    }

    private String samplePositionShaderSource() {
        // Maps the pixel position with m and snaps it down to a multiple of scale. It then adds
        // half a cell to reach the cell's middle and maps the result back by multiplying on the
        // other side, which applies m's transpose. With scale 10 and m the identity, pixel (23,47)
        // maps to (25,45).
        return "vec2 samplePosition(vec2 textureCoordinate, mat2 m, float scale) {\n" +
                "    vec2 rotatedTextureCoordinate = m * textureCoordinate;\n" +
                "    return (rotatedTextureCoordinate - mod(rotatedTextureCoordinate, vec2(scale)) + scale * 0.5) * m;\n" +
                "}\n";
    }
}
