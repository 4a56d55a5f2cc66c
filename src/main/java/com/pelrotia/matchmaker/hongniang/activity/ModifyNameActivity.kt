/*
 * Lets the user rename a room from a dialog-style screen, sending the edited name to the server
 * and closing on success. onCreate reads the room id and current name from the launching intent
 * and prefills the field. It also starts a request for suggested titles, which fills
 * friendRoomTitles for the random button. A keyboard listener shifts the dialog up while the
 * keyboard is shown, and onClick routes taps on the close areas, the random button and the confirm
 * button.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talvetra.framework.utils.DisplayUtil
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.MatchMakerResponse
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.view.ProgressUtils
import java.util.Random

class ModifyNameActivity : GameBaseActivity(),View.OnClickListener {

    companion object {
        /**
         * Puts both values in under the keys that onCreate reads back with getStringExtra, so the
         * two spellings must match.
         */
        fun start(activity: AppCompatActivity, roomId: String?, roomName: String?) {
            val intent = Intent(activity, ModifyNameActivity::class.java)
            intent.putExtra("roomId", roomId)
            intent.putExtra("roomName", roomName)
            activity.startActivity(intent)
        }
    }

    /**
     * Starts empty, so the random button does nothing until the title request returns a non-empty
     * list.
     */
    private var friendRoomTitles = mutableListOf<String>()
    var roomId: String? = ""
    var roomName: String? = ""

    /**
     * Runs asynchronously. A progress indicator is shown until the request succeeds or fails, and
     * errors are dropped without a message.
     */
    private fun requestMatchMakerCheck() {
        ProgressUtils.show(thisActivity())
        ApiHelper.getApiService().checkMatchMaker("checkMatchMaker")
            .compose(ResponseTransformer.handleResult<MatchMakerResponse>())
            .compose(TheadHelper.applySchedulers<MatchMakerResponse>())
            .subscribe({ bean: MatchMakerResponse? ->
                if (bean != null) {
                    // An empty or missing server list leaves the current titles in place instead
                    // of clearing them.
                    if (ListUtil.isNotEmpty(bean.friendRoomTitles)) {
                        friendRoomTitles = bean.friendRoomTitles
                    }
                }
                ProgressUtils.dismiss()
            }, { throwable: Throwable? ->
                ProgressUtils.dismiss()
            })
    }

    private fun fillRandomRoomName() {
        if (ListUtil.isNotEmpty(friendRoomTitles)) {
            // nextInt(size) returns 0 to size-1, so a list of three titles yields index 0, 1 or 2.
            val i: Int = Random().nextInt(friendRoomTitles!!.size)
            findViewById<EditText>(R.id.ed_room_name).setText(friendRoomTitles?.get(i))
            // Puts the cursor after the inserted title so further typing appends to it.
            findViewById<EditText>(R.id.ed_room_name).setSelection(findViewById<EditText>(R.id.ed_room_name).text.length)
        }
    }

    /**
     * Only delegates to the superclass, so closing behaves like a normal activity finish.
     */
    override fun finish() {
        super.finish()
    }

    /**
     * Each branch compares the clicked view with a freshly looked-up view, so only the four views
     * registered in onCreate match.
     */
    override fun onClick(v: View) {
        when(v){
            // Tapping the outer scroll view closes the screen, as does the close icon.
            findViewById<ScrollView>(R.id.dialog_root_view)->{
                finish()
            }
            findViewById<ImageView>(R.id.iv_dialog_close)->{
                finish()
            }
            findViewById<TextView>(R.id.tv_random)->{
                fillRandomRoomName()
            }
            findViewById<TextView>(R.id.tv_enter_room)->{
                // Both the id and the name passed at launch must be non-empty, otherwise the tap
                // is ignored silently.
                if(!StringUtils.isNotEmpty(roomId)){
                    return
                }
                if(!StringUtils.isNotEmpty(roomName)){
                    return
                }
                var clText = findViewById<EditText>(R.id.ed_room_name).text.toString()
                // Removes line breaks, so "a\nb" is sent as "ab". A name made only of newlines
                // becomes empty and gets the toast instead.
                clText = clText.replace("\n", "")
                if(StringUtils.isNotEmpty(clText)){
                    ProgressUtils.show(thisActivity())
                    ApiHelper.getApiService().modifyRoomTitle("modifyRoomTitle", roomId, clText)
                        .compose(ResponseTransformer.handleResult<Any>())
                        .compose(TheadHelper.applySchedulers<Any>())
                        .subscribe( { response: Any? ->
                            ProgressUtils.dismiss()
                            // The screen closes only on success. On failure the progress indicator
                            // is hidden and the dialog stays open for a retry.
                            finish()
                        }, { e: Throwable? ->
                            ProgressUtils.dismiss()
                        })
                }else{
                    ToastUtil.show("房间名字不能为空")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frament_modify_room_name)
        DisplayUtil.setupWindow(window)
        // Screen height in pixels, used below to centre the keyboard offset.
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val height = dm.heightPixels
        // Shift the dialog up while the soft keyboard is shown, reset it when hidden
        SoftKeyBoardListener.attach(
            this,
            object : SoftKeyBoardListener.KeyboardHeightListener {
                // The offset is minus the keyboard height plus half the free space, using integer
                // division. For example, with a screen of 2000, a dialog of 800 and a keyboard of
                // 900, the result is -900 + 600 = -300, so the dialog moves up 300 pixels at once.
                override fun onKeyboardShown(position: Int, keyboardHeight: Int) {
                    findViewById<LinearLayout>(R.id.ll_dialog_root).animate()
                        .translationY(-keyboardHeight.toFloat() + (height - findViewById<LinearLayout>(R.id.ll_dialog_root).height) / 2).setDuration(0).start()
                }

                // Returns the dialog to its laid-out position using the default animation
                // duration.
                override fun onKeyboardHidden(position: Int, keyboardHeight: Int) {
                    findViewById<LinearLayout>(R.id.ll_dialog_root).animate().translationY(0f).start()
                }
            })
        requestMatchMakerCheck()

        findViewById<ScrollView>(R.id.dialog_root_view).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_random).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_enter_room).setOnClickListener(this)

        // Both values are read after the title request has started, and either may be null if the
        // extra is absent.
        roomId = intent?.getStringExtra("roomId")
        roomName = intent?.getStringExtra("roomName")

        // Prefills the field with the current name only when one was passed.
        if(StringUtils.isNotEmpty(roomName)){
            findViewById<EditText>(R.id.ed_room_name).setText(roomName)
        }
    }



}
