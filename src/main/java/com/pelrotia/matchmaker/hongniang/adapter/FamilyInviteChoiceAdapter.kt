/*
 * Lists chat sessions as rows of avatar and name. When type is 0, binding only registers a
 * callback with UserCellInfoManager under a position-and-session key and returns. That callback
 * later draws the row from the session or from a fetched UsersBean. For any other type, the row is
 * drawn straight from the session. The session id stored as a tag on the item view lets a late
 * callback check that the holder still shows the same session.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.hongniang.im.beans.Session
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean
import com.pelrotia.matchmaker.hongniang.utils.UserCellInfoManager
import java.lang.ref.WeakReference

class FamilyInviteChoiceAdapter(var type: Int?) :
    BaseQuickAdapter<Session, BaseViewHolder>(R.layout.item_family_inviter_choice) {
    override fun convert(helper: BaseViewHolder, session: Session) {
        convertSession(helper, session)
    }

    protected fun convertSession(helper: BaseViewHolder, session: Session) {
        val avatar = helper.getView<ImageView>(R.id.iv_avatar)
        val userName = helper.getView<TextView>(R.id.tv_name)
        // The tag is set on every bind, before either branch. A holder reused for another session
        // therefore gets a new tag, and callbacks still pending for its old session stop drawing
        // into it.
        helper.itemView.setTag(R.id.tv_name, session.sessionid)
        if (type != null && type == 0) {
            // Rendering is done by the callback once the user info cache answers
            UserCellInfoManager.getInstance()
                .addCache(
                    helper.getPosition().toString() + "_" + session.sessionid,
                    UserInfoCallback(
                        this,
                        helper,
                        session
                    )
                )
            return
        } else {
            ImageLoaderUtil.displayAvatar(mContext, session.avatar, avatar, session.sex.toString())
        }
        userName.setText(session.name)
    }

    /**
     * Everything is held through WeakReference, so a pending callback does not keep the adapter,
     * holder, session or context reachable. Each method returns without drawing once any reference
     * it needs is gone.
     */
    private class UserInfoCallback(
        adapter: FamilyInviteChoiceAdapter,
        holder: BaseViewHolder,
        session: Session
    ) :
        UserCellInfoManager.Callback {
        private val adapterRef: WeakReference<FamilyInviteChoiceAdapter>
        private val holderRef: WeakReference<BaseViewHolder>
        private val sessionRef: WeakReference<Session>
        private val contextRef: WeakReference<Context>
        /**
         * This is a strong copy, so the tag check still works after the session object itself has
         * been collected.
         */
        private val sessionId = session.sessionid

        init {
            adapterRef = WeakReference(adapter)
            holderRef = WeakReference(holder)
            sessionRef = WeakReference(session)
            contextRef = WeakReference(adapter.mContext)
        }

        /**
         * Redraws from the session's own avatar, sex and name, unlike onUserInfo, which uses the
         * fetched bean. For this reason it also needs the session to still be reachable.
         */
        override fun refresh() {
            val adapter = adapterRef.get()
            val holder = holderRef.get()
            val context = contextRef.get()
            val session = sessionRef.get()
            if (adapter == null) {
                return
            }
            if (holder == null) {
                return
            }
            if (context == null) {
                return
            }
            if (session == null) {
                return
            }
            // A different tag means the holder was rebound to another session after this callback
            // was registered. Drawing here would put this session's data in the wrong row.
            if (holder.itemView.getTag(R.id.tv_name) != sessionId) {
                return
            }
            val avatar = holder.getView<ImageView>(R.id.iv_avatar)
            val userName = holder.getView<TextView>(R.id.tv_name)
            ImageLoaderUtil.displayAvatar(context, session.avatar, avatar, session.sex.toString())
            userName.setText(session.name)
        }

        override fun onUserInfo(bean: UsersBean) {
            val adapter = adapterRef.get()
            val holder = holderRef.get()
            val context = contextRef.get()
            if (adapter == null) {
                return
            }
            if (holder == null) {
                return
            }
            if (context == null) {
                return
            }
            // Same staleness guard as in refresh. The bean's avatarUrl, sex and userName replace
            // whatever the row currently shows.
            if (holder.itemView.getTag(R.id.tv_name) != sessionId) {
                return
            }
            val avatar = holder.getView<ImageView>(R.id.iv_avatar)
            val userName = holder.getView<TextView>(R.id.tv_name)
            ImageLoaderUtil.displayAvatar(context, bean.avatarUrl, avatar, bean.sex.toString())
            userName.setText(bean.userName)
        }
    }
}
