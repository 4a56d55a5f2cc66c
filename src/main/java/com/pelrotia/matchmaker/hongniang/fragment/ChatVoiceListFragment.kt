/*
 * Shows the user's saved voice shortcuts in a list, either for sending into a chat or for managing
 * them, depending on which parent fragment hosts it. onLoad picks the mode, builds the adapter and
 * wires its clicks, then getData fetches the list, switches between the list and the empty view,
 * and updates the parent's menu. Tapping an item's play control marks it in the adapter, downloads
 * its audio through DownloadPlayCallback and plays it on the shared AudioMessagePlayer. When
 * playback completes or fails, refreshAdapterUIThread resets the marked item, and positionPlay is
 * the state that links the tap to that reset.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.mmutil.task.ThreadUtils
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.Info
import com.pelrotia.matchmaker.bean.TextShortCutBean
import com.pelrotia.matchmaker.download.callback.DownloadCallback
import java.io.File
import com.pelrotia.matchmaker.framework.baseview.HnBaseFragment
import com.pelrotia.matchmaker.hongniang.adapter.ChatVoiceShortCutAdapter
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer
import com.pelrotia.matchmaker.hongniang.audio.LoadAudioFileThread
import com.pelrotia.matchmaker.hongniang.im.beans.PhotoMomMessage
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import io.reactivex.functions.Consumer

/**
 * 语音
 */
open class ChatVoiceListFragment : HnBaseFragment() {
    /**
     * 0 sends voices into a chat and 1 manages them. It is set in onLoad before the adapter is
     * built, because the adapter takes it and the child click handler branches on it.
     */
    private var msgType = 0
    private var chatVoiceShortAdapter: ChatVoiceShortCutAdapter? = null
    private var number = 0

    /**
     * 播放语音结束回调
     */
    private var audioFinishedListener: AudioMessagePlayer.OnAudioFinishedListener? = null
    /**
     * Created once and reused for every bound message. Only completion and error react, each
     * posting refreshAdapterUIThread through ThreadUtils. DownloadPlayCallback also calls onError3
     * directly when a download fails, so a failed download resets the item the same way.
     */
    internal fun getOnAudioFinishedListener(): AudioMessagePlayer.OnAudioFinishedListener? {
        if (audioFinishedListener == null) {
            audioFinishedListener = object : AudioMessagePlayer.OnAudioFinishedListener {
                override fun onStart2(playingMessage: PhotoMomMessage) {}
                override fun onStop2(playingMessage: PhotoMomMessage) {}
                override fun onPrepare(playingMessage: PhotoMomMessage) {}
                override fun onComplete2(playingMessage: PhotoMomMessage) {
                    ThreadUtils.post {
                        refreshAdapterUIThread()
                    }
                }
                override fun onStreamTypeChanged(newType: Int) {}
                override fun onError3(playingMessage: PhotoMomMessage) {
                    ThreadUtils.post {
                        refreshAdapterUIThread()
                    }
                }
            }
        }
        return audioFinishedListener
    }

    /**
     * 播放语音的单例
     */
    private val player = AudioMessagePlayer.getInstance()
    /**
     * Adapter data index of the item marked as playing, or -1 when no item is marked; taps set it
     * and refreshAdapterUIThread clears it.
     */
    private var positionPlay = -1

    /**
     * 中间列表数据为空
     */
    fun getDataIsEmpty(): Boolean {
        // Also true before onLoad has created the adapter.
        return chatVoiceShortAdapter == null || chatVoiceShortAdapter!!.data.isEmpty()
    }

    /**
     * 列表数据不少于20
     */
    fun getDataOverStep():Boolean{
        // True from 20 items upward, and false while there is no adapter.
        return chatVoiceShortAdapter != null && chatVoiceShortAdapter!!.data.isNotEmpty() && chatVoiceShortAdapter!!.data.size >=20
    }

    /**
     * 列表数据个数加一
     */
    fun getNumber(): String {
        // Gives the next ordinal as text: no adapter or an empty list gives "1", and 3 items give
        // "4".
        return if (chatVoiceShortAdapter == null || chatVoiceShortAdapter!!.data.isEmpty()) "1" else (chatVoiceShortAdapter!!.data.size + 1).toString()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_short_cut_voice_list
    }

    override fun initViews(view: View?) {

    }

    /**
     * Includes the identity hash, so each fragment instance gets its own tag for the download
     * tasks that playItemAudio queues.
     */
    open fun getTaskTag(): Any? = ChatVoiceListFragment::class.java.name + "@" + Integer.toHexString(hashCode())
    override fun onRetry() {}

    //item item点击事件 itemChild点击事件
    override fun onLoad() {
        // msgType keeps its previous value when the parent is neither shortcut fragment.
        if (parentFragment is ChatShortCutFragment) {
            (parentFragment as ChatShortCutFragment).updateMenuView(8,"")
            msgType = 0 //发语音
        } else if (parentFragment is ManageShortCutFragment) {
            msgType = 1 //管理语音
        }
        val mLinerLayoutMana: LinearLayoutManager = LinearLayoutManager(context)
        chatVoiceShortAdapter = ChatVoiceShortCutAdapter(msgType)

        // Only the send button is handled, and its meaning follows msgType; each branch casts
        // parentFragment to the type that msgType was chosen from.
        chatVoiceShortAdapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_send -> {//发送
                    if (msgType == 1) {//消息管理
                        val manageShortCutFragment: ManageShortCutFragment =
                            parentFragment as ManageShortCutFragment
                        // Manage mode deletes by the item's id, passing 2, the same voice type
                        // that getData requests.
                        manageShortCutFragment.deleteMsg(2, (adapter!!.data[position] as Info).id)
                    } else if (msgType == 0) {//发语音
                        val chatShortCutFragment: ChatShortCutFragment =
                            parentFragment as ChatShortCutFragment
                        // Send mode passes the item's guid and its duration as text to the chat
                        // parent.
                        chatShortCutFragment.sendShortCut(
                            "7",
                            (adapter!!.data[position] as Info).guid,
                            (adapter!!.data[position] as Info).duration.toString()
                        )
                        LogEventUtils.logEvent("c_quickmsglist_voice_send")
                    }
                }
            }
        })

        chatVoiceShortAdapter?.setClassOnItemClickListener(object :
            ChatVoiceShortCutAdapter.OnItemClickListener {
            // First clears the previous item's mark, with a size check because the list may have
            // been replaced since. The tapped item then becomes positionPlay: if it was playing,
            // it stays unmarked and playback stops; otherwise it is marked 1 and its audio is
            // fetched. For example, with item 1 playing and item 3 tapped, item 1 becomes 0 and
            // item 3 becomes 1.
            @SuppressLint("NotifyDataSetChanged")
            override fun onVoicePlayClick(position: Int, isPlaying: Boolean) {
                if (position<0) return
                if (chatVoiceShortAdapter ==null) return
                //已经在播放 点击另一个item 要将先前播放的item还原 就是停止原来的
                if (positionPlay != -1 && positionPlay < chatVoiceShortAdapter!!.data.size) {
                    (chatVoiceShortAdapter!!.data[positionPlay] as Info).play = 0
                }
                val info = chatVoiceShortAdapter!!.data[position] as Info
                info.play = 0
                positionPlay = position
                if (isPlaying) {//点击的是正在播放状态
                    info.play = 0
                    stopAudio()
                } else {
                    info.play = 1
                    onItemAudioPlay(info)
                }
                // A full refresh redraws both the previously marked item and the new one.
                chatVoiceShortAdapter!!.notifyDataSetChanged()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recy_list_text).addItemDecoration(itemDecoration)
        requireView().findViewById<RecyclerView>(R.id.recy_list_text).setLayoutManager(mLinerLayoutMana)
        requireView().findViewById<RecyclerView>(R.id.recy_list_text).setAdapter(chatVoiceShortAdapter)
        //设置空泡泡内容文案
        requireView().findViewById<TextView>(R.id.tv_empty_content).text = "还没有语音消息哦，点击右上角添加吧！"
        getData(2) //请求列表数据 type = 2 语音
    }

    @SuppressLint("CheckResult")
    private fun getData(type: Int) {
        // A non-empty result shows the list, hides the empty view and stores the data. An empty
        // result still replaces the adapter data, so stale items disappear, and then shows the
        // empty view. The chat parent's menu text changes only while this fragment is its current
        // page, and both callbacks do nothing once the activity is gone or destroyed.
        ApiHelper.getApiService().queryShortCutList(type)
            .compose(ResponseTransformer.handleResult<TextShortCutBean>())
            .compose(TheadHelper.applySchedulers<TextShortCutBean>())
            .subscribe(Consumer { textShortCutBean ->
                if (activity != null && !requireActivity().isDestroyed) {
                    if (parentFragment is ManageShortCutFragment) {
                        val manageShortCutFragment: ManageShortCutFragment = parentFragment as ManageShortCutFragment
                        // Tells the managing parent, as 1 or 0, whether the list is flagged as
                        // spam.
                        manageShortCutFragment.showViewMenu(0,if (textShortCutBean.isSpam) 1 else 0)
                    }
                    if (textShortCutBean.getInfo().isNotEmpty()) {
                        if (parentFragment is ChatShortCutFragment) {
                            if ((parentFragment as ChatShortCutFragment).getCurrentFragment() is ChatVoiceListFragment) {
                                (parentFragment as ChatShortCutFragment).updateMenuView(0,"消息管理")
                            }
                        }
                        view?.findViewById<RecyclerView>(R.id.recy_list_text)?.visibility = View.VISIBLE
                        view?.findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.GONE
                        chatVoiceShortAdapter?.setNewData(textShortCutBean.info)
                        number = textShortCutBean.info.size
                    } else {
                        chatVoiceShortAdapter?.setNewData(textShortCutBean.info)
                        view?.findViewById<RecyclerView>(R.id.recy_list_text)?.visibility = View.GONE
                        view?.findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.VISIBLE
                        if (parentFragment is ChatShortCutFragment) {
                            if ((parentFragment as ChatShortCutFragment).getCurrentFragment() is ChatVoiceListFragment) {
                                (parentFragment as ChatShortCutFragment).updateMenuView(0,"添加消息")
                            }
                        }
                    }
                }
            }, Consumer { throwable ->
                if (this@ChatVoiceListFragment.isDetached) {
                    return@Consumer
                }
                // A failed request is shown the same way as an empty list.
                if (activity != null && !requireActivity().isDestroyed) {
                    view?.findViewById<RecyclerView>(R.id.recy_list_text)?.visibility = View.GONE
                    view?.findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.VISIBLE
                }
            })
    }

    override fun scrollToTopAndRefresh() {
        super.scrollToTopAndRefresh()
        getData(2) //请求列表数据 type = 2 语音
    }

    //item条目item分割线
    private val itemDecoration: RecyclerView.ItemDecoration = BottomSpaceDecoration()
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Leaving the page stops playback, as onFragmentPause also does.
        if (!isVisibleToUser) {
            stopAudio()
        }
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        stopAudio()
    }

    fun onItemAudioPlay(info: Info?) {
        // Stops the current clip so it does not keep playing while the new one downloads.
        if (player.isPlaying) {
            player.stopPlayer()
        }
        playItemAudio(info)
    }

    /**
     * 播放语音
     */
    private fun playItemAudio(info: Info?): Boolean {
        // Returns true only for null info; onItemAudioPlay ignores the result.
        if (info == null) {
            return true
        } else {
            val message = PhotoMomMessage()
            message.audioUrl = info.guid //语音
            // The flag is set before the download is queued and cleared by DownloadPlayCallback
            // when the result arrives.
            if (!message.isLoadingResourse) {
                message.isLoadingResourse = true
                val downloadAudioCallBack: DownloadCallback<File> = DownloadPlayCallback(message, this@ChatVoiceListFragment)
                // The download runs on TaskExecutor under this fragment's task tag, and on success
                // the callback calls playAudio.
                TaskExecutor.execute(2, getTaskTag(), LoadAudioFileThread(message, downloadAudioCallBack))
            }
        }
        return false
    }

    internal fun playAudio(message: PhotoMomMessage) {
        // Binds the shared player to the downloaded message with the lazily created listener, so
        // that completion or error resets the list item.
        player.bindMessage(message, getOnAudioFinishedListener())
        player.setStreamType(3)
        player.play(0)
    }

    /**
     * 播放结束后更新ui
     */
    fun refreshAdapterUIThread() {
            val adapter = chatVoiceShortAdapter ?: return
            // Returns when no item is marked or when the list has shrunk below positionPlay.
            if (positionPlay == -1 || positionPlay >= adapter.data.size) {
                return
            }
            //已经播放动画结束 先还原 再刷新
            (adapter.data[positionPlay] as Info).play = 0
            // Adapter positions count header views, so the data index is shifted: with one header,
            // positionPlay 2 updates position 3.
            adapter.notifyItemChanged(adapter.headerLayoutCount + positionPlay, -1)
            positionPlay = -1
    }

    /**
     * 停止语音播放
     */
    open fun stopAudio() {
        if (AudioMessagePlayer.hasInstance()) {
            AudioMessagePlayer.getInstance().stopPlayer()
        }
    }
}
