/*
 * Carries the settings a chat screen is opened with. The caller fills a Builder through its
 * chained with* calls, and build() hands the Builder to the ChatParameter constructor. That
 * constructor copies userProfileId, extraId, fromPage, entrySource and the activity. Every other
 * field starts at its default, and because each is a var it can be set after construction.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat

import com.pelrotia.matchmaker.bean.UserBaseInfo
import com.pelrotia.matchmaker.util.StringUtils

class ChatParameter(val builder: Builder) {
    var isAccosted = false
    var guarded = false // 是否已被守护
    var guarder: UserBaseInfo.Guarder? = null // 当前守护人
    var userProfileId: String
    var tag: String? = null
    var nickname: String? = null
    var avatarUrl: String? = null
    var city: String? = null
    var extraId: String? = null
    var fromPage: String? = null
    var entrySource: String? = null // 入口来源
    var pageIndex = 0
    var pageSize = 0
    var position = 0
    var extras: Map<Any, Any>? = null
    var source: String? = null
    var chatImNum: String? = null
    var activity: ChatActivity? = null

    /**
     * userProfileId and thisActivity are lateinit, so calling build() before withUserProfileId and
     * withActivity throws UninitializedPropertyAccessException right here.
     */
    init {
        userProfileId = builder.userProfileId
        extraId = builder.extraId
        fromPage = builder.fromPage
        entrySource = builder.entrySource
        activity = builder.thisActivity
    }

    // "1" when the chat was opened from the looks square, otherwise "0"
    var fromSquare: String = "0"
        get() = if (StringUtils.equals(fromPage, "from_looks_square")) "1" else "0"

    /**
     * Each with* method sets one field and returns the same Builder, so calls can be chained
     * before build().
     */
    class Builder {

        lateinit var userProfileId: String
        var extraId: String? = null
        var accostUserId: String? = null
        var extraTag: String? = null
        var fromPage: String? = null
        var entrySource: String? = null
        private var lockFeast: Boolean = false
        lateinit var thisActivity: ChatActivity

        fun build(): ChatParameter {
            return ChatParameter(this)
        }

        fun withAccostUserId(accostUserId: String): Builder {
            this.accostUserId = accostUserId
            return this
        }

        fun withExtraId(extraId: String?): Builder {
            this.extraId = extraId
            return this
        }

        fun withEntrySource(entrySource: String?): Builder {
            this.entrySource = entrySource
            return this
        }

        fun withFromPage(fromPage: String?): Builder {
            this.fromPage = fromPage
            return this
        }

        fun withActivity(activity: ChatActivity): Builder {
            this.thisActivity = activity
            return this
        }

        fun withUserProfileId(userProfileId: String): Builder {
            this.userProfileId = userProfileId
            return this
        }
    }
}
