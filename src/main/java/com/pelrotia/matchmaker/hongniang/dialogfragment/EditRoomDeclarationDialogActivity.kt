/*
 * An activity styled as a dialog for editing a room's declaration text, capped at 100 characters,
 * and sending it with the generic API action "setRoomDeclaration". onCreate makes the status bar
 * transparent, inflates the layout, then runs initView, initListener and initData in that order.
 * initView binds the views, attaches the keyboard listener and schedules focusing the editor.
 * Running initData last means its setText goes through the text watcher, so the counter and save
 * button match the prefilled text. The isKeyboardShown flag, kept by the keyboard listener,
 * decides whether back hides the keyboard or closes the screen; a successful save posts
 * OnCloseEvent and finishes.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.cosmos.mdlog.MDLog
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.eventbean.OnCloseEvent
import com.pelrotia.matchmaker.hongniang.activity.SoftKeyBoardListener
import com.pelrotia.matchmaker.hongniang.activity.SoftNewKeyBoardListener
import com.pelrotia.matchmaker.mk.util.KeyBoardUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.view.ProgressUtils

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

class EditRoomDeclarationDialogActivity : AppCompatActivity() {

    private var rlParent: RelativeLayout? = null

    private var mEdDeclaration: EditText? = null

    private var tvNum: TextView? = null

    private var tvSave: TextView? = null

    /**
     * Set in initData from the "roomId" extra; the !! there throws during onCreate if the extra is
     * missing.
     */
    private lateinit var roomId: String
    private var declaration: String? = null
    private var isKeyboardShown = false


    private fun initInput() {
        val softKeyboardListener =
            object : SoftKeyBoardListener.KeyboardHeightListener, SoftNewKeyBoardListener.SoftNewKeyboardHeightListener {
                override fun onKeyboardShown(orientation: Int, height: Int) {
                    MDLog.i("slack", height.toString())
                    isKeyboardShown = true
                    // A negative translation lifts the whole layout by the keyboard height so the
                    // editor stays visible; duration 0 makes the jump immediate.
                    rlParent?.animate()?.translationY(-height.toFloat())?.setDuration(0)?.start()
                }

                override fun onKeyboardHidden(orientation: Int, height: Int) {
                    MDLog.i("slack", "高度: $height")
                    isKeyboardShown = false
                    // Returns the layout to its resting position with the default animation
                    // duration.
                    rlParent?.animate()?.translationY(0f)?.start()
                }

            }
        // Paired with detach in onDestroy so the listener does not outlive this activity.
        SoftNewKeyBoardListener.attach(this, softKeyboardListener)
    }

    /**
     * 提交公告
     */
    private fun submitDeclaration(view: View) {
        ProgressUtils.show(this)
        val param = hashMapOf<String, Any?>(
            "action" to "setRoomDeclaration",
            "roomId" to roomId,
            "declaration" to "${mEdDeclaration?.text}"
        )
        // Thread switching is applied before handleResult, and both the success and error paths
        // dismiss the progress shown above.
        ApiHelper.getApiService().generalApi(param)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe(Consumer { onSubmitSuccess(it) },
                Consumer { onSubmitError(it) })
    }

    private fun onSubmitSuccess(it: Any) {
        ProgressUtils.dismiss()
        ToastUtil.show("房间公告设置成功")
        KeyBoardUtil.hideKeyboard(this)
        EventBus.getDefault().post(OnCloseEvent())
        finish()
    }

    private fun onSubmitError(it: Throwable) {
        // Only the progress indicator is removed; the screen and typed text stay so the user can
        // press save again.
        ProgressUtils.dismiss()
    }

    private fun showInputWhenReady() {
        // This runs from a delayed post, so the activity may already be closing by then; focusing
        // a dead window is skipped.
        if (thisActivity().isFinishing) {
            return
        }
        if (thisActivity().isDestroyed) {
            return
        }
        showInputManager()
    }

    private fun setStatusBarFullTransparent() {
        // API 21+ lays content under the status bar and paints the bar transparent; KITKAT up to
        // API 20 falls back to the translucent-status flag; anything older is left unchanged.
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt < Build.VERSION_CODES.KITKAT) {
        } else if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            val window = window
            val decorView = window.decorView
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val window = window
            val attributes = window.attributes
            val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            attributes.flags = attributes.flags or flagTranslucentStatus
            window.attributes = attributes
        }




    }

    private fun showInputManager() {
        // Focusability is forced on before requestFocus so the keyboard request below has a
        // focused target.
        mEdDeclaration?.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()

        }
        KeyBoardUtil.requestKeyboard(this, mEdDeclaration)
    }

    private fun thisActivity(): EditRoomDeclarationDialogActivity {
        return this
    }

    fun initListener() {
        // Tapping the parent goes through onBackPressed, so the first tap hides an open keyboard
        // and a later tap closes.
        rlParent?.setOnClickListener {
            onBackPressed()
        }
        mEdDeclaration?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(content: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(content)) {
                    tvSave?.setTextColor(Color.parseColor("#ffffff"))
                    tvSave?.setBackgroundResource(R.drawable.bg_chat_fe67a4_shape_16)
                    // Example: pasting to 105 characters calls setText with the first 100, which
                    // re-enters this method with length 100, skips truncation and shows 100/100;
                    // setSelection keeps the cursor at the end.
                    if (content.length > 100) {
                        mEdDeclaration?.setText(content.subSequence(0, 100))
                        mEdDeclaration?.setSelection(100)
                    }
                    // The counter turns the accent color exactly at the limit and stays grey below
                    // it.
                    val color = if (content.length >= 100) "fe67a4" else "cdcdcd"
                    tvNum?.text = Html.fromHtml("<font color='#$color'>${if (content.length >= 100) 100 else content.length}</font>/${100}")
                } else {
                    // Empty text greys out the save button and resets the counter; the button
                    // remains clickable.
                    tvSave?.setTextColor(Color.parseColor("#cdcdcd"))
                    tvSave?.setBackgroundResource(R.drawable.bg_chat_ebebeb_shape_16)
                    tvNum?.text = "0/${100}"
                }
            }
        })
        tvSave?.setOnClickListener { view -> submitDeclaration(view) }
    }

    fun initView() {
        rlParent = findViewById(R.id.rl_parent)
        mEdDeclaration = findViewById(R.id.et_declaration)
        tvNum = findViewById(R.id.tv_text_num)
        tvSave = findViewById(R.id.tv_save)
        initInput()
        // Focus and the keyboard request are delayed by 90 ms instead of running during onCreate.
        Handler().postDelayed({ showInputWhenReady() }, 90)
    }

    fun initData() {
        roomId = intent.getStringExtra("roomId")!!
        declaration = intent.getStringExtra("declaration")
        // A null extra leaves the editor empty; otherwise the text is set and the cursor moved to
        // its end.
        declaration?.let { text ->
            mEdDeclaration?.setText(text.subSequence(0, text.length))
            mEdDeclaration?.setSelection(mEdDeclaration?.text?.length ?: 0)
        }
    }

    override fun onBackPressed() {
        // Back closes the activity only while the keyboard is hidden; otherwise it just hides the
        // keyboard and the listener clears the flag.
        if (isKeyboardShown)
            KeyBoardUtil.hideKeyboard(this)
        else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarFullTransparent()
        setContentView(R.layout.dialog_edit_room_declaration)

        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        SoftNewKeyBoardListener.detach(this)
    }

    companion object {
        /**
         * The roomId and declaration extras set here are the keys initData reads; declaration may
         * be null for a room with no text yet.
         */
        fun start(activity: Activity, roomId: String, declaration: String?) {
            val i = Intent(activity, EditRoomDeclarationDialogActivity::class.java)
            i.putExtra("roomId", roomId)
            i.putExtra("declaration", declaration)
            activity.startActivity(i)
        }
    }
}
