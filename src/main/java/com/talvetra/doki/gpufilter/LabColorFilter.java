/*
 * Posterizes the lightness of each pixel on the GPU. The fragment shader converts sRGB to CIE Lab,
 * rounds L to one of seven levels, keeps a and b, and converts back. Each private method returns
 * the GLSL source of one conversion function, and getFragmentShader stitches them in ahead of
 * main. A helper that calls another is appended after it, because GLSL only allows calls to
 * functions already declared.
 */
package com.talvetra.doki.gpufilter;

import org.jetbrains.annotations.NotNull;

public final class LabColorFilter extends project.android.imageprocessing.j.BasicFilter {

    @NotNull
    @Override
    protected String getFragmentShader() {
        // In main, the clamp keeps the packed Lab values in 0..1 and L is rounded to the nearest
        // sixth. With L = 0.42, floor(0.42 * 6 + 0.5) = 3, and 3 * 0.1667 gives about 0.5. The
        // input alpha passes through unchanged.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "\n" +
                this.rgbToXyzSource()+"\n" +
                this.xyzToLabSource()+"\n" +
                this.rgbToLabSource()+"\n" +
                this.labToXyzSource()+"\n" +
                this.xyzToRgbSource()+"\n" +
                this.labToRgbSource()+"\n" +
                "void main() {\n" +
                "    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec3 color = clamp(rgb2Lab(texel.xyz), 0.0, 1.0);\n" +
                "    gl_FragColor = vec4(lab2rgb(vec3(floor(color.x * 6.0 + 0.5) * 0.1667, color.yz)), texel.a);\n" +
                "}\n";
    }

    private String rgbToXyzSource() {

        // Applies the decoding curve per channel without branching: the boolean masks become 0.0
        // or 1.0 and pick the linear segment (scale 1/12.92) or the power segment (scale 1/1.055,
        // exponent 2.4). A row vector times a mat3 dots the color with each column, so each listed
        // vec3 is one output row of the matrix. The result is scaled to 0..100.
        return "vec3 rgb2Xyz(vec3 rgbcolor) {\n" +
                "   const float rgb2xyz_linearseg_coeff = 0.077399380804954;\n" +
                "   const float rgb2xyz_powseg_coeff = 0.947867298578199;\n" +
                "   bvec3 lowerMult = bvec3(rgbcolor.x <= 0.04045, rgbcolor.y <= 0.04045, rgbcolor.z <= 0.04045);\n" +
                "   bvec3 upperMult = bvec3(rgbcolor.x >= 0.04045, rgbcolor.y >= 0.04045, rgbcolor.z >= 0.04045);\n" +
                "   vec3 lower = (rgbcolor * rgb2xyz_linearseg_coeff) * vec3(lowerMult);\n" +
                "   vec3 upper = (pow((rgbcolor + 0.055) * rgb2xyz_powseg_coeff, vec3(2.4))) * vec3(upperMult);\n" +
                "   vec3 xyzcolor = lower + upper;\n" +
                "   return 100.0 * xyzcolor * mat3(vec3(0.4124, 0.3576, 0.1805), vec3(0.2126, 0.7152, 0.0722), vec3(0.0193, 0.1192, 0.9505));\n" +
                "}\n";
    }

    private String xyzToLabSource() {
        // Divides by the white point (1/95.047, 1/100, 1/108.883), so lab2Xyz must multiply by the
        // same values. The constant 0.137931 is 16/116, and the result is L, a and b in unpacked
        // units.
        return "vec3 xyz2Lab(vec3 xyzcolor) {\n"+
                "   const vec3 xyz2Lab_Coeff = vec3(0.010521110608436, 0.01, 0.009184170164305);\n"+
                "   const vec3 xyz2Lab_powseg_term = vec3(0.333333333333333);\n"+
                "   const float xyz2Lab_linearseg_val = 0.137931034482759;\n"+
                "   vec3 tem = xyzcolor * xyz2Lab_Coeff;\n"+
                "   bvec3 lowerMult = bvec3(tem.x <= 0.008856, tem.y <= 0.008856, tem.z <= 0.008856);\n"+
                "   bvec3 upperMult = bvec3(tem.x >= 0.008856, tem.y >= 0.008856, tem.z >= 0.008856);\n"+
                "   vec3 lower = ((7.787 * tem) + xyz2Lab_linearseg_val) * vec3(lowerMult);\n"+
                "   vec3 upper = pow(tem, xyz2Lab_powseg_term) * vec3(upperMult);\n"+
                "   vec3 v = lower + upper;\n"+
                "   return vec3(v.y, v.x - v.y, v.y - v.z) * vec3(116.0, 500.0, 200.0) - vec3(16.0, 0.0, 0.0);\n"+
                "}\n";
    }

    private String rgbToLabSource() {
        // Packs Lab into 0..1. L is scaled by 0.01, and a and b by 0.5/127 and then shifted by
        // 0.5, so a = -127 maps to 0.0 and a = 127 maps to 1.0.
        return "vec3 rgb2Lab(vec3 rgbcolor) {\n"+
                "   const vec2 rgb2Lab_Coeffs = vec2(0.01, 0.007874015748031);\n"+
                "   vec3 lab = xyz2Lab(rgb2Xyz(rgbcolor));\n"+
                "   return lab * rgb2Lab_Coeffs.xyy * vec3(1.0, 0.5, 0.5) + vec3(0.0, 0.5, 0.5);\n"+
                "}\n";
    }

    private String labToXyzSource() {
        // Inverts xyz2Lab. Since 0.206897 cubed is about 0.008856, the same split between the
        // cubic and linear segments holds on the f side.
        return "vec3 lab2Xyz(vec3 c) {\n"+
                "   const float one_o_116 = 0.008620689655172;\n"+
                "   const float one_o_116_scale_16 = 0.137931034482759;\n"+
                "   const float one_o_7787 = 0.128419160138693;\n"+
                "   const float one_o_500 = 0.002;\n"+
                "   const float one_o_200 = 0.005;\n"+
                "   float fy = (c.x + 16.0) * one_o_116;\n"+
                "   vec3 f = vec3( (c.y * one_o_500 + fy), fy, (fy - c.z * one_o_200));\n"+
                "   bvec3 lowerMult = bvec3(f.x <= 0.206897, f.y <= 0.206897, f.z <= 0.206897);\n"+
                "   bvec3 upperMult = bvec3(f.x >= 0.206897, f.y >= 0.206897, f.z >= 0.206897);\n"+
                "   vec3 lower = ((f - one_o_116_scale_16) * one_o_7787) * vec3(lowerMult);\n"+
                "   vec3 upper = (f * f * f) * vec3(upperMult);\n"+
                "   vec3 fyxz = lower + upper;\n"+
                "   return fyxz * vec3(95.047, 100.000, 108.883);\n"+
                "}\n";
    }

    private String xyzToRgbSource() {
        // Inverts rgb2Xyz: it scales 0..100 back to 0..1 and applies the inverse matrix. It then
        // re-encodes with exponent 1/2.4 (one_o_24) or the 12.92 linear segment, and does not
        // clamp the result.
        return "vec3 xyz2rgb(vec3 xyzcolor) {\n"+
                "   const mat3 varMat = mat3(vec3(3.2406, -1.5372, -0.4986), vec3(-0.9689, 1.8758, 0.0415), vec3(0.0557, -0.2040, 1.0570));\n"+
                "   const float one_o_100 = 0.01;\n"+
                "   const float one_o_24 = 0.416666666666667;\n"+
                "   vec3 temp = (xyzcolor * one_o_100) * varMat;\n"+
                "   bvec3 lowerMult = bvec3(temp.x <= 0.0031308, temp.y <= 0.0031308, temp.z <= 0.0031308);\n"+
                "   bvec3 upperMult = bvec3(temp.x >= 0.0031308, temp.y >= 0.0031308, temp.z >= 0.0031308);\n"+
                "   vec3 lower = (temp * 12.92) * vec3(lowerMult);\n"+
                "   vec3 upper = ((1.055 * pow(temp, vec3(one_o_24))) - 0.055) * vec3(upperMult);\n"+
                "   return lower + upper;\n"+
                "}\n";
    }

    private String labToRgbSource() {
        // Exactly undoes the packing in rgb2Lab, since 0.5 / 127 * 254 = 1.
        return "vec3 lab2rgb(vec3 c) {\n"+
                "    return xyz2rgb(lab2Xyz((c - vec3(0.0, 0.5, 0.5)) * vec3(100.0, 254.0, 254.0)));\n"+
                "}\n";
    }
}
