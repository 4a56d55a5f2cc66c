/*
 * Keeps closed user ids as one comma-separated string in SpUserUtil under a single key.
 */
package com.pelrotia.matchmaker.hongniang.utils

import com.pelrotia.matchmaker.util.SpUserUtil

object SpUserLogic {

    private const val userCloseUidsKey = "user_close_uids"

    fun clearCloseUids() {

        SpUserUtil.putString2(userCloseUidsKey, "")

    }

    fun isUserClosed(uid: String?) : Boolean {

        if (uid == null) return false

        val key = SpUserUtil.getString(userCloseUidsKey, "")

        return key.split(",").contains(uid)

    }

    fun addCloseUid(uid: String?) {

        if (uid == null) return

        val key = SpUserUtil.getString(userCloseUidsKey, "")

        // Appends the uid plus a comma with no duplicate check, e.g. "a," becomes "a,b,";
        // isUserClosed matches whole split entries.
        SpUserUtil.putString2(userCloseUidsKey, "$key$uid,")

    }


}
