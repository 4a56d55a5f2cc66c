/*
 * Text helpers for JSON-like strings, both working one character at a time without parsing.
 * unescape copies plain characters and turns each backslash escape into the character it stands
 * for. format re-indents the text by inserting newlines and tabs around brackets, braces and
 * commas. It keeps a running nesting depth and passes it to appendIndent, which writes one tab per
 * level.
 */
package com.pelrotia.matchmaker.util;

public class JsonUtil {

    /**
     * 将 \\uxxxx、\\t、\\r、\\n、\\f 等转义序列还原为对应字符
     */
    public static String unescape(String src) {
        StringBuffer tmp = new StringBuffer();
        tmp.ensureCapacity(src.length());
        int lastPos = 0, pos = 0;
        char ch;
        // lastPos marks the next unread character, and each pass consumes either one plain
        // character or one whole escape sequence.
        while (lastPos < src.length()) {
            pos = lastPos;
            ch = src.charAt(pos);
            if (ch == '\\') {
                pos++;
                // The input must not end in a lone backslash, because this charAt would then throw
                // StringIndexOutOfBoundsException.
                ch = src.charAt(pos);
                switch (ch) {
                    case 'u':
                        int ii = 0;
                        for (int i = 0; i < 4; i++) {
                            ch = src.charAt(++pos);
                            switch (ch) {
                                case '0':
                                case '1':
                                case '2':
                                case '3':
                                case '4':
                                case '5':
                                case '6':
                                case '7':
                                case '8':
                                case '9':
                                    ii = (ii << 4) + ch - '0';
                                    break;
                                case 'a':
                                case 'b':
                                case 'c':
                                case 'd':
                                case 'e':
                                case 'f':
                                    ii = (ii << 4) + 10 + ch - 'a';
                                    break;
                                case 'A':
                                case 'B':
                                case 'C':
                                case 'D':
                                case 'E':
                                case 'F':
                                    ii = (ii << 4) + 10 + ch - 'A';
                                    break;
                                default:
                                    throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                            }

                        }
                        tmp.append((char) ii);
                        break;
                    case 't':
                        tmp.append('\t');
                        break;
                    case 'r':
                        tmp.append('\r');
                        break;
                    case 'n':
                        tmp.append('\n');
                        break;
                    case 'f':
                        tmp.append('\f');
                        break;
                    // Any other escaped character, such as a quote, slash or backslash, is kept as
                    // itself without the backslash.
                    default:
                        tmp.append(ch);
                }
                // pos sits on the last character of the escape, so scanning resumes just after it.
                lastPos = pos + 1;
            } else {
                tmp.append(ch);
                lastPos = lastPos + 1;
            }
        }
        return tmp.toString();
    }


    /**
     * 格式化字符串JSON
     */
    public static String format(String json) {
        // null and the empty string both return "".
        if (json == null || "".equals(json)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        char last = '\0';
        int level = 0;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            switch (c) {
                case '[':
                case '{':
                    result.append(c);
                    result.append('\n');
                    // Opening brackets raise the depth before indenting, so their contents sit one
                    // tab deeper. For example, {"a":1} becomes "{", a newline, a tab with "a":1, a
                    // newline, then "}".
                    appendIndent(result, ++level);
                    break;
                case ']':
                case '}':
                    result.append('\n');
                    // Closing brackets lower the depth first, so they line up with their opener.
                    appendIndent(result, --level);
                    result.append(c);
                    break;
                case ',':
                    result.append(c);
                    // A comma right after a backslash gets no line break. Otherwise the next item
                    // starts on a new line at the current depth.
                    if (last != '\\') {
                        result.append('\n');
                        appendIndent(result, level);
                    }
                    break;
                default:
                    result.append(c);
                    break;
            }
            last = c;
        }
        return result.toString();
    }

    /**
     * 缩进
     */
    private static void appendIndent(StringBuilder result, int level) {
        for (int i = 0; i < level; ++i) {
            result.append('\t');
        }
    }
}
