/*
 * Constants for local event types: each nested class holds its event id as a string and, for some,
 * a fixed avatar or a display message.
 */
package com.pelrotia.matchmaker.hongniang.socket.room;

public final class EventLocal {

    private EventLocal() {
    }

    public static final class OfficalMessage {
        public static final String eventId = "10000";
        public static final String avatar = "";
    }

    public static final class FriendApplyMessage {
        public static final String eventId = "10001";
        public static final String avatar = "";
    }

    public static final class InteractMessage {
        public static final String eventId = "10002";
    }

    public static final class WhoSeeMeMessage {
        /**
         * The only negative id here; ids are kept as text, so the minus sign is part of the value
         * compared.
         */
        public static final String eventId = "-100009";
        public static final String message = "谁看过我";
    }

    public static final class LikeMeMessage {
        public static final String eventId = "10004";
    }

    public static final class ApplyLikeMessage {
        public static final String eventId = "10005";
    }

    public static final class FamilyApplyMeMessage {
        public static final String eventId = "10006";
    }

    /**
     * Like WhoSeeMeMessage, this pairs its id with a fixed display message rather than an avatar.
     */
    public static final class BeautyGirlSquareMessage {
        public static final String eventId = "10007";
        public static final String message = "美女广场";
    }
}
