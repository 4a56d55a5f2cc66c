/*
 * Exposes the state of a voice call that outlives its screen, as static functions callable from
 * Java. Most values are read straight from VoiceHandler, but the room comes from a VoiceViewModel
 * held in one static field. VoiceViewModel.setRoomLeft(true) stores that model here, and
 * clearRoomState removes it with attach(null).
 */
package com.pelrotia.matchmaker.hongniang.activity.voice

/**
 * The voice call that went on in the floating window after its screen closed: the details come
 * from VoiceHandler, the room from the screen's VoiceViewModel.
 */
object VoiceCallSession {

    private var handler: VoiceViewModel? = null

    @JvmStatic
    fun attach(viewModel: VoiceViewModel?) {
        handler = viewModel
    }

    @JvmStatic
    fun roomHandler(): VoiceViewModel? = handler

    /**
     * Prefers the held model's room id; a null model, null id or empty id falls back to
     * VoiceHandler.nickname, which the enter-room event also sets to the room id.
     */
    @JvmStatic
    fun roomId(): String? = handler?.roomId?.takeIf { it.isNotEmpty() } ?: VoiceHandler.nickname

    @JvmStatic
    fun remoteId(): String? = VoiceHandler.callType

    @JvmStatic
    fun remoteName(): String? = VoiceHandler.subtitle

    @JvmStatic
    fun remoteAvatar(): String? = VoiceHandler.sessionId

    @JvmStatic
    fun remoteSex(): String? = VoiceHandler.genderCode

    /**
     * True when VoiceHandler.hasAccepted is false; initGiftPanel sets that flag from the receiver
     * flag, so the calling side reads true.
     */
    @JvmStatic
    fun isCaller(): Boolean = !VoiceHandler.hasAccepted

    @JvmStatic
    fun callSource(): String = VoiceHandler.statusText ?: ""

    @JvmStatic
    fun requiredBalance(): Int = VoiceHandler.waitSeconds

    @JvmStatic
    fun rate(): Double = VoiceHandler.rate

    @JvmStatic
    fun callStartTime(): Long = VoiceHandler.startTime

    @JvmStatic
    fun isGiftCheckAllowed(): Boolean = VoiceHandler.isAutoHangup

    @JvmStatic
    fun setMicOpen(open: Boolean) {
        // postValue lets this run off the main thread; with no held model, only VoiceHandler is
        // updated.
        VoiceHandler.doubleEarnings = open
        handler?.micState?.postValue(open)
    }
}
