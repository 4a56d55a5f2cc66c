/*
 * Returns GLSL source defining complex-number helpers on vec2 values. cxmul multiplies two of
 * them, cxexp gives the unit value at an angle, and cxrotm builds the matching 2×2 rotation
 * matrix.
 */
package com.talvetra.doki

class ShaderFunctions {
    companion object {
        fun complexMathFunctions(): String {
            return "vec2 cxmul(vec2 a, vec2 b) {\n" +
                    "    return vec2(a.x * b.x - a.y * b.y, a.x * b.y + a.y * b.x);\n" +
                    "}\n" +
                    "vec2 cxexp(float angle) {\n" +
                    "    return vec2(cos(angle), sin(angle));\n" +
                    "}\n" +
                    "mat2 cxrotm(float angle) {\n" +
                    "    vec2 r = cxexp(angle);\n" +
                    "    return mat2(r.x, r.y, -r.y, r.x);\n" +
                    "}\n"
        }
    }
}
