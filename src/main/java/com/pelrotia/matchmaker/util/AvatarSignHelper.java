package com.pelrotia.matchmaker.util;

/**
 * Whether a list item carries a room (its room id is a real id, see {@link IdValidator}).
 */
public class AvatarSignHelper {

    public static boolean isRoomId(String roomId) {
        return IdValidator.INSTANCE.isValid(roomId);
    }

    public static boolean isSigned(String roomId) {
        return IdValidator.INSTANCE.isValid(roomId);
    }
}
