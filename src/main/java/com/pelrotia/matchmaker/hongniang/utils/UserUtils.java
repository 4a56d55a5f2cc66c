/*
 * Converts profile filter values between stored forms and Chinese display labels, and maps status
 * codes for display. Ranges are "low~high", with -1 meaning open on that side, and are turned into
 * labels with 不限, 以上, 以下 or 到 and back. Housing and marital statuses map to codes 1 to 3 and back,
 * with -1 or "" for anything else. Online status strings "0", "1" and "2" map to text and
 * drawables, and other methods check two fixed account ids and a one-million asset threshold. All
 * methods are static and keep no state apart from the shared coverage probe array.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.net.R;
import com.pelrotia.matchmaker.util.StringUtils2;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class UserUtils {
    private static transient boolean[] $jacocoData;

    public UserUtils() {
        boolean[] zArr = $jacocoInit();
        zArr[0] = true;
    }

    /**
     * The end is checked first. "18~不限" drops its last two characters to "18~" and becomes
     * "18~-1". "不限~30" becomes "-1" + "~30", giving "-1~30". "不限~不限" only has its end converted,
     * giving "不限~-1", and other strings return unchanged. A null argument throws.
     */
    public static String normalizeUnlimited(String s) {
        boolean[] zArr = $jacocoInit();
        if (s.endsWith("~不限")) {
            zArr[68] = true;
            s = s.substring(0, s.length() - 2) + "-1";
            zArr[69] = true;
        } else if (!s.startsWith("不限~")) {
            zArr[70] = true;
        } else {
            zArr[71] = true;
            s = "-1" + s.substring(2);
            zArr[72] = true;
        }
        zArr[73] = true;
        return s;
    }

    /**
     * "-1~-1" returns "不限". "20~-1" becomes "20以上", "-1~30" becomes "30以下", and any other range is
     * returned as given.
     */
    public static String formatRangeLabel(String range) {
        boolean[] zArr = $jacocoInit();
        if (!range.endsWith("~-1")) {
            zArr[74] = true;
        } else if (!range.startsWith("-1~")) {
            zArr[75] = true;
        } else {
            zArr[76] = true;
            String label = "不限";
            zArr[82] = true;
            return label;
        }
        if (range.endsWith("~-1")) {
            zArr[77] = true;
            String aboveLabel = range.substring(0, range.length() - 3) + "以上";
            zArr[78] = true;
            range = aboveLabel;
        } else if (!range.startsWith("-1~")) {
            zArr[79] = true;
        } else {
            zArr[80] = true;
            String belowLabel = range.substring(3) + "以下";
            zArr[81] = true;
            range = belowLabel;
        }
        zArr[82] = true;
        return range;
    }

    /**
     * Only the open side decides the label, so any "x~-1", including "-1~-1", gives the fixed
     * "20000元以上" and any "-1~y" gives "2000元以下". A closed range just gets "元", e.g. "5000~8000"
     * gives "5000~8000元".
     */
    public static String formatPriceLabel(String range) {
        boolean[] zArr = $jacocoInit();
        if (range.contains("~-1")) {
            zArr[64] = true;
            String label = 20000 + "元以上";
            zArr[67] = true;
            return label;
        }
        String label2;
        if (range.startsWith("-1~")) {
            zArr[65] = true;
            label2 = 2000 + "元以下";
        } else {
            label2 = range + "元";
            zArr[66] = true;
        }
        zArr[67] = true;
        return label2;
    }

    /**
     * Turns display labels back into range strings. "20到30" becomes "20~30", "30以下" becomes
     * "-1~30" and "20以上" becomes "20~-1". Any other label, such as "不限", is returned unchanged.
     */
    public static String parseRangeLabel(String label) {
        boolean[] zArr = $jacocoInit();
        zArr[45] = true;
        if (label.contains("到")) {
            zArr[46] = true;
            String normalized = label.replace("到", "~");
            zArr[47] = true;
            zArr[55] = true;
            return normalized;
        }
        if (!label.endsWith("以下")) {
            zArr[48] = true;
        } else if (label.length() >= 2) {
            zArr[50] = true;
            String result = "-1~" + label.substring(0, label.length() - 2);
            zArr[51] = true;
            zArr[55] = true;
            return result;
        } else {
            zArr[49] = true;
        }
        if (!label.endsWith("以上")) {
            zArr[52] = true;
        } else {
            zArr[53] = true;
            String result2 = label.substring(0, label.length() - 2) + "~-1";
            zArr[54] = true;
            zArr[55] = true;
            return result2;
        }
        zArr[55] = true;
        return label;
    }

    /**
     * Besides replacing 到, this turns open ranges into labels: "-1~30" gives "30以下" and "20~-1"
     * gives "20以上". The start is checked before the end, so "-1~-1" gives "-1以下".
     */
    public static String normalizeRangeSeparator(String selectedHousingLabel) {
        boolean[] zArr = $jacocoInit();
        if (selectedHousingLabel.contains("到")) {
            zArr[56] = true;
            String normalized = selectedHousingLabel.replace("到", "~");
            zArr[57] = true;
            zArr[63] = true;
            return normalized;
        } else if (selectedHousingLabel.startsWith("-1~")) {
            zArr[58] = true;
            String belowLabel = selectedHousingLabel.substring(3) + "以下";
            zArr[59] = true;
            zArr[63] = true;
            return belowLabel;
        } else if (!selectedHousingLabel.endsWith("~-1")) {
            zArr[60] = true;
            zArr[63] = true;
            return selectedHousingLabel;
        } else {
            zArr[61] = true;
            String aboveLabel = selectedHousingLabel.substring(0, selectedHousingLabel.length() - 3) + "以上";
            zArr[62] = true;
            zArr[63] = true;
            return aboveLabel;
        }
    }

    /**
     * 已购房 gives 1, 未购房 gives 2, 父母一起住 gives 3 and anything else gives -1. housingStatusName
     * reverses this. A null status throws.
     */
    public static int housingStatusToCode(String status) {
        boolean[] zArr = $jacocoInit();
        zArr[6] = true;
        int code = -1;
        if (status.equals("已购房")) {
            zArr[7] = true;
            code = 1;
        } else if (status.equals("未购房")) {
            code = 2;
            zArr[8] = true;
        } else if (!status.equals("父母一起住")) {
            zArr[9] = true;
        } else {
            code = 3;
            zArr[10] = true;
        }
        zArr[11] = true;
        return code;
    }

    /**
     * Returns false only for the placeholders 未知未知, 未知 and 全国, and true for any other text. A
     * value that StringUtils2.isNotEmpty rejects also returns true.
     */
    public static boolean isSpecificLocation(String location) {
        boolean[] zArr = $jacocoInit();
        if (StringUtils2.isNotEmpty(location)) {
            zArr[99] = true;
            if ("未知未知".equals(location)) {
                zArr[100] = true;
            } else if ("未知".equals(location)) {
                zArr[101] = true;
            } else if (!"全国".equals(location)) {
                zArr[104] = true;
                return true;
            } else {
                zArr[102] = true;
            }
            zArr[103] = true;
            return false;
        }
        zArr[105] = true;
        return true;
    }

    /**
     * 未婚 gives 1, 离异 gives 2, 丧偶 gives 3 and anything else gives -1. maritalStatusName reverses
     * this.
     */
    public static int maritalStatusToCode(String status) {
        boolean[] zArr = $jacocoInit();
        zArr[17] = true;
        int code = -1;
        if (status.equals("未婚")) {
            zArr[18] = true;
            code = 1;
        } else if (status.equals("离异")) {
            code = 2;
            zArr[19] = true;
        } else if (!status.equals("丧偶")) {
            zArr[20] = true;
        } else {
            code = 3;
            zArr[21] = true;
        }
        zArr[22] = true;
        return code;
    }

    /**
     * "0", "1" and "2" give 暂不在线, 在线 and 刚刚在线. Empty input and other numbers give "". Non-numeric
     * text throws NumberFormatException from Integer.parseInt.
     */
    public static String getOnlineStatusText(String onlineTimeStr) {
        boolean[] zArr = $jacocoInit();
        zArr[23] = true;
        String statusText = "";
        if (StringUtils2.isEmpty(onlineTimeStr)) {
            zArr[24] = true;
            return statusText;
        }
        int onlineTime = Integer.parseInt(onlineTimeStr);
        if (onlineTime == 0) {
            statusText = "暂不在线";
            zArr[25] = true;
        } else if (onlineTime == 1) {
            statusText = "在线";
            zArr[26] = true;
        } else if (onlineTime != 2) {
            zArr[27] = true;
        } else {
            statusText = "刚刚在线";
            zArr[28] = true;
        }
        zArr[29] = true;
        return statusText;
    }

    /**
     * Puts the distance first and joins with "·" only when both parts have text. For example,
     * ("在线", "1.2km") gives "1.2km·在线", ("", "1.2km") gives "1.2km" and ("在线", "") gives "在线". An
     * empty online string is replaced by "" first, so the result is never that input value.
     */
    public static String joinWithSeparator(String onlineTimeStr, String distanceStr) {
        boolean[] zArr = $jacocoInit();
        if (!StringUtils2.isEmpty(onlineTimeStr)) {
            zArr[31] = true;
        } else {
            zArr[30] = true;
            onlineTimeStr = "";
        }
        zArr[32] = true;
        if (StringUtils2.isNotEmpty(distanceStr)) {
            String separator = "";
            if (StringUtils2.isEmpty(onlineTimeStr)) {
                zArr[33] = true;
            } else {
                zArr[34] = true;
                separator = "·";
            }
            onlineTimeStr = distanceStr + separator + onlineTimeStr;
            zArr[35] = true;
        } else {
            zArr[36] = true;
        }
        zArr[37] = true;
        return onlineTimeStr;
    }

    /**
     * Uses the same "0", "1" and "2" codes as getOnlineStatusText but returns drawable ids. It
     * returns -1 for empty input or an unknown number, so callers must check for -1 before using
     * the value as a resource. Non-numeric text throws.
     */
    public static int getOnlineStatusIcon(String onlineTimeStr) {
        boolean[] zArr = $jacocoInit();
        zArr[38] = true;
        int resourceId = -1;
        if (StringUtils2.isEmpty(onlineTimeStr)) {
            zArr[39] = true;
        } else {
            int onlineTime = Integer.parseInt(onlineTimeStr);
            if (onlineTime == 0) {
                zArr[40] = true;
                resourceId = R.drawable.ic_avatar_un_line;
            } else if (onlineTime == 1) {
                resourceId = R.drawable.ic_avatar_on_line;
                zArr[41] = true;
            } else if (onlineTime != 2) {
                zArr[42] = true;
            } else {
                resourceId = R.drawable.ic_avatar_on_line_before;
                zArr[43] = true;
            }
            zArr[44] = true;
            return resourceId;
        }
        return -1;
    }

    /**
     * Maps the codes from maritalStatusToCode back to text, with "" for any other code.
     */
    public static String maritalStatusName(int code) {
        boolean[] zArr = $jacocoInit();
        String name = "";
        if (code == 1) {
            name = "未婚";
            zArr[12] = true;
        } else if (code == 2) {
            name = "离异";
            zArr[13] = true;
        } else if (code != 3) {
            zArr[14] = true;
        } else {
            name = "丧偶";
            zArr[15] = true;
        }
        zArr[16] = true;
        return name;
    }

    /**
     * Maps the codes from housingStatusToCode back to text, with "" for any other code.
     */
    public static String housingStatusName(int status) {
        boolean[] zArr = $jacocoInit();
        String name = "";
        if (status == 1) {
            name = "已购房";
            zArr[1] = true;
        } else if (status == 2) {
            name = "未购房";
            zArr[2] = true;
        } else if (status != 3) {
            zArr[3] = true;
        } else {
            name = "父母一起住";
            zArr[4] = true;
        }
        zArr[5] = true;
        return name;
    }

    /**
     * The threshold is inclusive, so "1000000" is true and "999999" is false. Text that
     * Long.parseLong cannot read, such as "1.5", logs a stack trace and returns false.
     */
    public static boolean isAboveMillion(String assetStr) {
        boolean[] zArr = $jacocoInit();
        if (StringUtils2.isNotEmpty(assetStr)) {
            boolean isAbove;
            try {
                zArr[106] = true;
                if (Long.parseLong(assetStr) >= 1000000) {
                    zArr[107] = true;
                    isAbove = true;
                } else {
                    zArr[108] = true;
                    isAbove = false;
                }
                zArr[109] = true;
                return isAbove;
            } catch (Exception e) {
                zArr[110] = true;
                e.printStackTrace();
                zArr[111] = true;
                return false;
            }
        } else {
            zArr[112] = true;
            return false;
        }
    }

    /**
     * True when the sender or the receiver is either of the two fixed ids "1000000" or "10060".
     * This list must stay in step with isSpecialAccountId.
     */
    public static boolean isSpecialAccount(MomMessage msg) {
        boolean[] zArr = $jacocoInit();
        boolean isSpecial;
        if (StringUtils2.isEqual(msg.getFrom(), "1000000")) {
            zArr[83] = true;
            zArr[90] = true;
            isSpecial = true;
        } else {
            zArr[84] = true;
            if (StringUtils2.isEqual(msg.getTo(), "1000000")) {
                zArr[85] = true;
                zArr[90] = true;
                isSpecial = true;
            } else {
                zArr[86] = true;
                if (StringUtils2.isEqual(msg.getFrom(), "10060")) {
                    zArr[87] = true;
                    zArr[90] = true;
                    isSpecial = true;
                } else {
                    zArr[88] = true;
                    if (!StringUtils2.isEqual(msg.getTo(), "10060")) {
                        isSpecial = false;
                        zArr[91] = true;
                    } else {
                        zArr[89] = true;
                        zArr[90] = true;
                        isSpecial = true;
                    }
                }
            }
        }
        zArr[92] = true;
        return isSpecial;
    }

    /**
     * Checks a single id against the same two fixed ids that isSpecialAccount checks on both sides
     * of a message.
     */
    public static boolean isSpecialAccountId(String accountId) {
        boolean[] zArr = $jacocoInit();
        boolean isSpecial;
        if (StringUtils2.isEqual(accountId, "1000000")) {
            zArr[93] = true;
            zArr[96] = true;
            isSpecial = true;
        } else {
            zArr[94] = true;
            if (!StringUtils2.isEqual(accountId, "10060")) {
                isSpecial = false;
                zArr[97] = true;
            } else {
                zArr[95] = true;
                zArr[96] = true;
                isSpecial = true;
            }
        }
        zArr[98] = true;
        return isSpecial;
    }

    /**
     * Fetches the 113-slot probe array once and caches it. Every method above marks its own fixed
     * slots in it.
     */
    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr == null) {
            zArr = Offline.getProbes(3809381927946677219L, "com/pelrotia/matchmaker/hongniang/utils/UserUtils", 113);
            $jacocoData = zArr;
        }
        return zArr;
    }

    /**
     * Passes straight through to StringUtils2.isNotEmpty.
     */
    public static boolean hasText(String text) {
        return StringUtils2.isNotEmpty(text);
    }
}
