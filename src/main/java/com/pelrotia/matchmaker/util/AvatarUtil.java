/*
 * Offers util.AngelHelper's static avatar and angel-effect lookups as instance methods on a shared
 * instance; the nested class shadows that simple name, hence the fully qualified calls.
 */
package com.pelrotia.matchmaker.util;

public class AvatarUtil {

    public static final AngelHelper instance = new AngelHelper();

    public static class AngelHelper {

        public String getBorderedAvatar(String iconBorder, String iconUrl) {
            return com.pelrotia.matchmaker.util.AngelHelper.getAvatarUrl(iconBorder, iconUrl);
        }

        public String getLoverSvgaUrl(int angelLv) {
            return com.pelrotia.matchmaker.util.AngelHelper.getAngelEffectUrl(angelLv);
        }
    }
}
