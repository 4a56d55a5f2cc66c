/*
 * Shows a dialog for renaming a room. newInstance puts the room id and current name into the
 * arguments, and onActivityCreated reads them back, prefills the name field and wires the click
 * listeners. initData fetches suggested titles, which the random button draws from. The enter
 * button sends the edited name and closes the dialog only after the request succeeds. Each request
 * shows the progress indicator first and hides it on both the success and the error path.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.MatchMakerResponse
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils

import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.Random

class ModifyRoomTitleFragment : BaseDialogFragment(), View.OnClickListener {
    var roomId: String? = ""
    companion object {
        /**
         * The "roomId" and "roomName" keys must match the keys read back in onActivityCreated.
         */
        fun newInstance(roomId: String?,roomName:String?): ModifyRoomTitleFragment {
            val fragment = ModifyRoomTitleFragment()
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            bundle.putString("roomName", roomName)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Starts empty and is replaced only by a non-empty server list, so the random button does
     * nothing until the load succeeds.
     */
    private var friendRoomTitles: MutableList<String> =   ArrayList()

    var roomName: String? = ""


    override fun initData() {
        loadMatchMakerInfo()
     }

    private fun loadMatchMakerInfo() {
        ProgressUtils.show(activity)
        ApiHelper.getApiService().checkMatchMaker("checkMatchMaker")
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(Consumer<MatchMakerResponse> {
                // An empty or null response keeps the previous list.
                if (it != null && ListUtil.isNotEmpty(it.friendRoomTitles)) {
                    friendRoomTitles = it.friendRoomTitles
                }
                ProgressUtils.dismiss()
            }, Consumer<Throwable> {
                // A failed load only hides the progress indicator, and the list stays as it was.
                ProgressUtils.dismiss()
            })


    }


    override fun initView(view: View?) {

    }

    override fun initListener() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<ScrollView>(R.id.dialog_root_view).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_random).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_enter_room).setOnClickListener(this)
        roomId = arguments?.getString("roomId")
        roomName = arguments?.getString("roomName")
        if (StringUtils2.isNotEmpty(roomName)) {
            requireView().findViewById<EditText>(R.id.ed_room_name).setText(roomName)
        }

    }

    override fun onClick(v: View) {
        // A tap on the root scroll view closes the dialog.
        if (v == requireView().findViewById<ScrollView>(R.id.dialog_root_view)) {
            dismiss()
        }
        //关闭
        else if (v == requireView().findViewById<ImageView>(R.id.iv_dialog_close)) {
            dismiss()
        }
        //随机生成
        else if (v == requireView().findViewById<TextView>(R.id.tv_random)) {
            fillRandomTitle()
        }
        //进入房间
        else if (v == requireView().findViewById<TextView>(R.id.tv_enter_room)) {
            // A missing room id, or a missing name from the arguments, makes the tap do nothing.
            // These checks run before the progress indicator appears, so there is nothing to
            // dismiss.
            if (!StringUtils2.isNotEmpty(roomId )) {
                return
            }
            if (!StringUtils2.isNotEmpty(roomName  )) {
                return
            }
            ProgressUtils.show(activity)
            // This checks the edited text, which is separate from the roomName argument tested
            // above.
            if (StringUtils2.isNotEmpty(requireView().findViewById<EditText>(R.id.ed_room_name).text)) {
                ApiHelper.getApiService().modifyRoomTitle("modifyRoomTitle", roomId,requireView().findViewById<EditText>(R.id.ed_room_name).text.toString())
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(Consumer {
                        ProgressUtils.dismiss()
                        // The dialog closes only on success. On error it stays open with the typed
                        // name, so the user can retry.
                        dismiss()
                    }, Consumer<Throwable> {
                        ProgressUtils.dismiss()
                    })
            } else {
                ProgressUtils.dismiss()
                ToastUtil.show("房间名字不能为空")
            }

        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        // The layout is inflated without a parent view.
        return inflater.inflate(R.layout.frament_modify_room_name, null)
    }


    private  fun fillRandomTitle() {
        // This guard is required because Random.nextInt(0) throws an IllegalArgumentException.
        if (ListUtil.isNotEmpty(friendRoomTitles)) {
            // The bound is exclusive. For example, with 3 titles the index is 0, 1 or 2.
            val index = Random().nextInt(friendRoomTitles.size)
            requireView().findViewById<EditText>(R.id.ed_room_name).setText(friendRoomTitles.get(index))
            // Moves the cursor to the end of the inserted title.
            requireView().findViewById<EditText>(R.id.ed_room_name).setSelection(requireView().findViewById<EditText>(R.id.ed_room_name).text.length)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
