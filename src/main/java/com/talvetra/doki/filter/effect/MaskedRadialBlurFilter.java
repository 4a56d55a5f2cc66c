/*
 * Blurs the frame with a kernel read from an image file, adapting the blur per pixel. The kernel
 * is stretched and turned according to the pixel's position around the frame centre. The blur
 * radius is scaled by the alpha of input 1, so the blur extent varies per pixel. setMaskPath only
 * records a path; the file is decoded and uploaded on the next newTextureReady, and the texture is
 * freed in destroy. passShaderValues binds that texture to unit 2 and uploads the radius with
 * fixed power, intensity and step values.
 */
package com.talvetra.doki.filter.effect;

import android.opengl.GLES20;

import com.core.glcore.util.FileUtil;
import com.core.glcore.util.ImageUtils;
import com.core.glcore.util.TextureHelper;

public class MaskedRadialBlurFilter extends project.android.imageprocessing.j.MultiInputFilter {
    private final String radiusName = "radius";
    private final String powerName = "power";
    private final String intensityName = "intensity";
    private final String stepWidthName = "stepWidth";
    private final String widthName = "width";
    private final String heightName = "height";

    private int radiusHandle;
    private int powerHandle;
    private int intensityHandle;
    private int stepWidthHandle;
    private int widthHandle;
    private int heightHandle;
    private int maskTextureHandle;

    /**
     * Shader-unit radius, 5 times the normalized value; the default 5 corresponds to 1.
     */
    private float radius = 5;
    /**
     * GL texture holding the kernel image; 0 means nothing has been uploaded yet.
     */
    private int maskTexture;
    private String maskPath = "";
    /**
     * Set by setMaskPath and cleared once an upload succeeds; it tells the GL-side code that the
     * path has changed.
     */
    private boolean isLoadMask = false;

    public MaskedRadialBlurFilter() {
        // Two frame inputs are used, inputImageTexture0 and inputImageTexture1; the kernel image
        // is bound separately as a third sampler.
        super(2);
    }

    public float getRadius() {
        // Returns the normalized radius, so a stored 2.5 reads as 0.5.
        return radius / 5;
    }

    /**
     * Synchronized with newTextureReady, so the path and the flag are read together and a path
     * change can't be half-seen during an upload.
     */
    public synchronized void setMaskPath(String path) {
        maskPath = path;
        isLoadMask = true;
    }

    @Override
    public void destroy() {
        super.destroy();

        // The handle is zeroed after deletion, so a later load creates a fresh texture instead of
        // writing into a deleted one.
        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{maskTexture}, 0);
            maskTexture = 0;
        }
    }

    @Override
    protected String getFragmentShader() {
        // For each pixel, radius2 = int(radius·alpha of input 1), and a (2·radius2+1)² grid of
        // input-1 texels is read, spaced stepWidth pixels apart. Each tap is weighted by the
        // kernel's red channel times the texel's alpha. Radius 5 at alpha 1 reads 11×11 taps
        // reaching ±10 pixels, while alpha 0.5 gives int(2.5)=2, which reads 5×5. If the total
        // weight is below 1/radius2, the shader outputs input 0 instead.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float radius;\n" +
                "uniform float power;\n" +
                "uniform float intensity;\n" +
                "uniform vec2 stepWidth;\n" +
                "uniform float width;\n" +
                "uniform float height;\n" +
                "\n" +
                radiansShaderSource() +
                "\n" +
                transformShaderSource() +
                "\n" +
                "void main() {\n" +
                "    float total_weights = 0.0;\n" +
                "    vec3 total_color = vec3(0.0);\n" +
                "    int i, j;\n" +
                "    float weight;\n" +
                "    vec4 color;\n" +
                "    float x;\n" +
                "    vec2 textelOffset = vec2(1.0 / width, 1.0 / height);\n" +
                "    float ds = distance(textureCoordinate, vec2(0.5));\n" +
                "    float radians = getRadians(textureCoordinate, ds) + 3.14159265358979 / 2.0;\n" +
                "    float scaleRatio = min(ds * intensity, 0.9);\n" +
                "    mat4 scale = mat4(vec4(1.0 / (1.0 - scaleRatio), 0.0, 0.0, 0.0),\n" +
                "                      vec4(0.0, 1.0, 0.0, 0.0),\n" +
                "                      vec4(0.0, 0.0, 1.0, 0.0),\n" +
                "                      vec4(0.0, 0.0, 0.0, 1.0));\n" +
                "    mat4 rotation = mat4(vec4(cos(radians), -sin(radians), 0.0, 0.0),\n" +
                "                         vec4(sin(radians), cos(radians), 0.0, 0.0),\n" +
                "                         vec4(0.0, 0.0, 1.0, 0.0),\n" +
                "                         vec4(0.0, 0.0, 0.0, 1.0));" +
                "    mat4 transform = scale * rotation;\n" +
                "    float maskValue = texture2D(inputImageTexture1, textureCoordinate).a;\n" +
                "    int radius2 = int(radius * maskValue);\n" +
                "    for (i = -radius2; i <= radius2; i++) {\n" +
                "        x = 0.5 + (float(i) / float(radius2));\n" +
                "        for (j = -radius2; j <= radius2; j++) {\n" +
                "            weight = texture2D(inputImageTexture2, transformedCoordinate(vec2(x, 0.5 + float(j) / float(radius2)), transform)).x;\n" +
                "            color = texture2D(inputImageTexture1, textureCoordinate + vec2(float(i) * stepWidth.x, float(j) * stepWidth.y) * textelOffset);\n" +
                "            total_weights += (weight * color.a);\n" +
                "            total_color += (color.rgb * color.a * weight);\n" +
                "        }\n" +
                "    }\n" +
                "    if (total_weights < (1.0 / float(radius2))) {\n" +
                "        gl_FragColor = vec4(texture2D(inputImageTexture0, textureCoordinate).rgb, 1.0);\n" +
                "    } else {\n" +
                "        gl_FragColor = vec4(pow(total_color / total_weights, vec3(power)), 1.0);\n" +
                "    }\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // Bound to the sampler uniform for the kernel image, which passShaderValues points at
        // texture unit 2.
        maskTextureHandle = GLES20.glGetUniformLocation(programHandle, "inputImageTexture2");
        radiusHandle = GLES20.glGetUniformLocation(programHandle, radiusName);
        powerHandle = GLES20.glGetUniformLocation(programHandle, powerName);
        intensityHandle = GLES20.glGetUniformLocation(programHandle, intensityName);
        stepWidthHandle = GLES20.glGetUniformLocation(programHandle, stepWidthName);
        widthHandle = GLES20.glGetUniformLocation(programHandle, widthName);
        heightHandle = GLES20.glGetUniformLocation(programHandle, heightName);
    }

    @Override
    public synchronized void newTextureReady(int texture, project.android.imageprocessing.l.GLTextureOutputRenderer source, boolean newData) {
        // the mask image is decoded and uploaded lazily on the GL thread
        if (isLoadMask && FileUtil.exist(maskPath)) {
            com.core.glcore.cv.MMCVImage mask = new com.core.glcore.cv.MMCVImage();
            ImageUtils.decodeMMCVImage(mask, maskPath);
            if (maskTexture == 0) {
                maskTexture = TextureHelper.bitmapToTexture(mask);
            } else {
                TextureHelper.loadDataToTexture(maskTexture, mask);
            }
            isLoadMask = false;
        }

        // Runs after the upload, so the frame is handed to the base class only once the current
        // kernel texture is in place.
        super.newTextureReady(texture, source, newData);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // Unit 2 is selected to match the value 2 given to inputImageTexture2 two lines below.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture);
        GLES20.glUniform1i(maskTextureHandle, 2);

        GLES20.glUniform1f(radiusHandle, radius);
        // The averaged colour is raised to the power 1/3, which lifts darker values: an average of
        // 0.125 becomes 0.5.
        GLES20.glUniform1f(powerHandle, 1f / 3f);
        // Stretch factor in scaleRatio = min(distance·1.5, 0.9). At the centre the kernel is
        // unstretched. At a corner, where the distance is about 0.707, it clamps to 0.9, so the x
        // scale is 1/(1−0.9) = 10.
        GLES20.glUniform1f(intensityHandle, 1.5f);
        // Taps land every 2 pixels on both axes, doubling reach without adding samples.
        GLES20.glUniform2f(stepWidthHandle, 2f, 2f);
        GLES20.glUniform1f(widthHandle, getWidth());
        GLES20.glUniform1f(heightHandle, getHeight());
    }

    public void setRadius(float r) {
        // Intensity 0.4 gives radius 2, so at full alpha the shader reads a 5×5 grid.
        radius = r * 5;
    }

    private String radiansShaderSource() {
        // Returns 0 at the exact centre, which avoids dividing by a zero distance. Elsewhere the
        // angle comes from asin(x/distance), with a different offset in each quadrant so the value
        // spans a full turn.
        return "float getRadians(vec2 point, float ds) {\n" +
                "    if (ds == 0.0) {\n" +
                "        return 0.0;\n" +
                "    }\n" +
                "    vec2 relative = point - vec2(0.5);\n" +
                "    if (relative.x > 0.0 && relative.y > 0.0) {\n" +
                "        return asin(relative.x / -ds) + 3.14159265358979;\n" +
                "    } else if(relative.x < 0.0 && relative.y < 0.0) {\n" +
                "        return asin(relative.x / ds) + 2.0 * 3.14159265358979;\n" +
                "    } else if(relative.x < 0.0 && relative.y > 0.0) {\n" +
                "        return asin(relative.x / -ds) + 3.14159265358979;\n" +
                "    } else {\n" +
                "        return asin(relative.x / ds);\n" +
                "    }\n" +
                "}\n";
    }

    private String transformShaderSource() {
        // The coordinate is moved so that (0.5,0.5) is the origin, transformed, and moved back, so
        // scaling and rotation pivot on the kernel image's centre.
        return "vec2 transformedCoordinate(vec2 originCoordinate, mat4 transformMatrix) {\n" +
                "    vec2 centered = originCoordinate - vec2(0.5);\n" +
                "    vec4 trans = transformMatrix * vec4(centered.xy, 0.0, 1.0);\n" +
                "    vec2 result = trans.xy + vec2(0.5);\n" +
                "    return result;\n" +
                "}\n";
    }
}
