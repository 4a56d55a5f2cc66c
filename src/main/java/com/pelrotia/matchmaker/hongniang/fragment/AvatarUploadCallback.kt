/*
 * After a passed auth check, opens the fragment's comment input for the stored position; errors
 * and real-person demands are silently ignored.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.hongniang.utils.ActionHelper

internal class AvatarUploadCallback(private val fragment: AllFeedFragment, private val position: Int) : ActionHelper.AuthCallback {
    override fun onError(throwable: Throwable) {}
    override fun onRealPersonRequired() {}
    override fun onSuccess() {
        fragment.showInputManager(position)
    }
}
