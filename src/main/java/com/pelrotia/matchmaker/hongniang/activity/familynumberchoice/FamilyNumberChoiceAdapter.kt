/*
 * Shows a list of sessions and fills each row's avatar, name and sex when UserCellInfoManager
 * calls back. The adapter reads its session list from the view model once, when it is built. Each
 * bind stores the row's session and registers a callback, keyed by position and session id. The
 * callback holds only weak references. It updates a row only if that holder is still bound to the
 * same session object. If the returned user's uid does not match the session, it reports the
 * mismatch to the API instead of showing it.
 */
package com.pelrotia.matchmaker.hongniang.activity.familynumberchoice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelrotia.matchmaker.family.databinding.ItemFamilyNumberChoiceBinding
import com.pelrotia.matchmaker.hongniang.im.beans.Session
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean
import com.pelrotia.matchmaker.hongniang.utils.UserCellInfoManager
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import java.lang.ref.WeakReference
import java.util.HashMap

class FamilyNumberChoiceAdapter(
    private val viewModel: FamilyNumberChoiceViewModel
) : RecyclerView.Adapter<FamilyNumberChoiceAdapter.ViewHolder>() {
    /**
     * This is a copy of listLiveData's value taken when the adapter is built. Later LiveData
     * changes do not reach the adapter unless this var is reassigned, and reassigning it does not
     * tell RecyclerView to redraw.
     */
    var sessions: List<Session>? = viewModel.listLiveData.value

    override fun getItemCount(): Int {
        // A null list gives zero rows, so the `!!` in onBindViewHolder only runs once sessions has
        // been set.
        return sessions?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val session = sessions!![position]
        holder.bind(viewModel, session)
    }

    class ViewHolder private constructor(private val binding: ItemFamilyNumberChoiceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This holds the last session bound to this holder. Callbacks compare against it with
         * `!==`, so a recycled holder ignores a late result for the session it showed before.
         */
        private var boundSession: Session? = null

        fun bind(model: FamilyNumberChoiceViewModel, session: Session) {
            boundSession = session
            binding.viewModel = model
            // The key joins the holder's position and the session id. For example, position 3 and
            // session id s1 give "3_s1".
            UserCellInfoManager.getInstance().addCache(position.toString() + "_" + session.sessionid,
                    UserInfoCallback(this, session, binding))
        }

        companion object {

            fun create(parent: ViewGroup): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemFamilyNumberChoiceBinding.inflate(inflater, parent, false)
                return ViewHolder(binding)
            }
        }

        private class UserInfoCallback(viewHolder: ViewHolder, session: Session, binding: ItemFamilyNumberChoiceBinding) : UserCellInfoManager.Callback {
            /**
             * Weak references keep the manager's cache from holding rows in memory. If any of the
             * three objects has been collected, both callbacks return without doing anything.
             */
            private val viewHolderRef: WeakReference<ViewHolder> = WeakReference(viewHolder)
            private val sessionRef: WeakReference<Session> = WeakReference(session)
            private val bindingRef: WeakReference<ItemFamilyNumberChoiceBinding> = WeakReference(binding)

            override fun refresh() {
                val viewHolderRef = this.viewHolderRef.get()
                val cell = this.sessionRef.get()
                val binding = this.bindingRef.get()
                // This stops a recycled holder, now showing a different session, from being
                // overwritten.
                if (viewHolderRef == null || cell == null || binding == null || viewHolderRef.boundSession !== cell) {
                    return
                }
                binding.session = cell
                binding.executePendingBindings()
            }

            override fun onUserInfo(bean: UsersBean) {
                val viewHolderRef = this.viewHolderRef.get()
                val cell = this.sessionRef.get()
                val binding = this.bindingRef.get()
                if (viewHolderRef == null || cell == null || binding == null || viewHolderRef.boundSession !== cell) {
                    return
                }
                // Report a mismatch between the cached session and the returned user instead of binding it
                if (!Session.isEqualUid(cell.sessionid, bean.uid)) {
                    val params = HashMap<String, String>()
                    params["alias"] = "UserCellInfoManager"
                    params["class"] = "sessionListAdapter"
                    params["position"] = viewHolderRef.position.toString()
                    params["sessionId"] = cell.sessionid
                    params["uid"] = bean.uid
                    // This call is fire-and-forget: both the success and error handlers are empty.
                    // The row keeps whatever it showed before.
                    ApiHelper.getApiService().commonTest(Gson().toJson(params)).compose(TheadHelper.applySchedulers<String>())
                            .subscribe({ }) { }
                    return
                }
                binding.session = cell
                // These changes are made on the Session object itself, which is the same object
                // held in the adapter's list. So the avatar, name and sex stay on the list item,
                // not only on the view.
                binding.session?.avatar = bean.avatarUrl
                binding.session?.name = bean.userName
                binding.session?.sex = bean.sex
                // This applies the binding now instead of on the next frame, so the row shows the
                // new values right away.
                binding.executePendingBindings()
            }
        }
    }

}
