/*
 * A FrameLayout seat tile for a matchmaking room that inflates a fixed layout, sizes its parts
 * from styled attributes, and redraws the avatar, name, order badge, mic animation and selection
 * labels from the bound seat bean. Assigning seatInfo drives most of it: a non-null bean marks the
 * seat occupied and runs updateView, while null runs gameOverStatus, which restores the empty look
 * and calls clearHotValue. gameStage, isHoster, currentUserSeatId, selectSeatTo and
 * mSelectSeatFrom are shared state read by updateSelectView, which shows selection output only in
 * stage 2. setMicStart and setMicSwitch toggle whichever animation view volumeView points at, and
 * clicks pass seatType and the seat id to the listener.
 */
package com.pelrotia.matchmaker.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cosmos.mdlog.MDLog
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.utils.PagResourceHelper
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.RoomModeTipUtils
import com.pelrotia.matchmaker.util.SVGAUtil
import com.pelrotia.matchmaker.util.StringUtils2
import org.libpag.PAGFile
import org.libpag.PAGView

class LoveStarSeatView : FrameLayout {
    /**
     * Defaults for the one-argument constructor; the attribute constructors overwrite them in
     * initParams before initLayout applies them, so that call order matters.
     */
    private var avatarTopMargin = 0
    private var nameTopMargin = DensityUtil.dpToPx(1f)
    private var seatBgWidth = DensityUtil.dpToPx(83f)
    private var seatBgHeight = DensityUtil.dpToPx(55f)

    var isHoster = false
    var isOnMic = false
    /**
     * Both empty and "-1" are stored as "", so later code only has to test emptiness; for example
     * "-1" becomes "" and "3" stays "3".
     */
    var selectSeatTo = ""
        set(value) {
            field = if (StringUtils2.isEmpty(value) || value == "-1") {
                ""
            } else {
                value
            }
        }

    /**
     * Stage 2 refreshes the selection labels, and stages 1 and 2 show the hot value; other values
     * leave the hot value view as it was, which is why clearHotValue hides it itself before
     * setting 0.
     */
    var gameStage = 0
        set(value) {
            field = value

            if (value == 2) {
                updateSelectView()
            }

            if (value >= 1 && value <= 2) {
                hotValueView.visibility = View.VISIBLE
            }
        }
    /**
     * Seat ids of the seats that picked this seat; addSelectFrom never adds an id twice.
     */
    private val mSelectSeatFrom: MutableList<String> = ArrayList()

    /**
     * On null, gameOverStatus runs before the field is cleared, so it can still compare the
     * leaving uid with the current user. On a bean, seatType is set to 1 first, which also sets
     * isOnMic to true, and then updateView redraws.
     */
    var seatInfo: RoomResponse.RoomSeatInfosBean? = null
        set(value) {
            if (value == null) {
                gameOverStatus()
                field = null
            } else {
                seatType = 1
                field = value
                updateView()
            }
        }
    /**
     * The label uses the same three-way choice as updateView: the self label when the id matches
     * this seat, else the bean's name, else the empty-seat text. With no bean, the comparison
     * fails and the empty-seat text is shown.
     */
    var currentUserSeatId = ""
        set(value) {
            field = value
            if (value == seatInfo?.seatid) {
                seatUserNameView.text = "我"
            } else if (StringUtils2.isNotEmpty(seatInfo?.name)) {
                seatUserNameView.text = seatInfo?.name
            } else {
                seatUserNameView.text = "虚位以待"
            }
        }

    private lateinit var userOrderInfoLayout: RelativeLayout
    private lateinit var seatBgView: ImageView
    private lateinit var selectResult: TextView
    private lateinit var avatarNoPerson: ImageView
    private lateinit var avatarUserView: ImageView
    private lateinit var borderView: ImageView
    private lateinit var seatFlagView: TextView
    private lateinit var seatUserNameView: TextView
    private lateinit var hotValueView: TextView
    private lateinit var selectedView: ImageView

    private lateinit var volumeSVGA:MomoSVGAImageView              //麦上用户状态svga
    private lateinit var volumePag: PAGView                 //麦上pag动画
    /**
     * Set to volumeSVGA or volumePag by whichever animation started last; it stays null until the
     * first bind, so mic calls before that change nothing.
     */
    private var volumeView: View?=null                     //麦上用户状态view

    private lateinit var svgaHead: MomoSVGAImageView
    /**
     * 2 is the empty state that gameOverStatus returns to; only 1 and 3 count as on mic.
     */
    var seatType = 2
        set(value) {
            field = value
            MDLog.i("---------->", "set seat type $value")
            isOnMic = value == 3 || value == 1
        }
    private var seatBgRes = R.drawable.bg_lovestar_seat_bg    //座位背景图id
    var listener: ISeatClickListener? = null

    /**
     * Text for seatFlagView; "0" unless the seatOrder attribute supplies a value.
     */
    private var seatOrder:String="0"

    private fun clearSelectFrom() {
        mSelectSeatFrom.clear()
    }

    /**
     * Stops and hides both mic animations and the head SVGA, and puts back the white order badge.
     * If the leaving user is the current user, it clears currentUserSeatId. It ends with seatType
     * 2, so isOnMic becomes false, and clearHotValue resets the selection state and gameStage.
     */
    private fun gameOverStatus() {
        avatarUserView.visibility = View.INVISIBLE
        borderView.visibility = View.INVISIBLE
        avatarNoPerson.visibility = View.VISIBLE
        selectResult.visibility = View.INVISIBLE
        volumeSVGA.visibility = View.INVISIBLE
        volumePag.visibility = View.INVISIBLE
        volumePag.stop()
        svgaHead.visibility = View.INVISIBLE
        svgaHead.stopAnimation()
        borderView.visibility = View.INVISIBLE
        seatFlagView.setBackgroundResource(R.drawable.bg_lovestar_seat_order_white)
        seatFlagView.setTextColor(Color.parseColor("#ff34384c"))
        if (seatInfo?.uid == HiGameKit.getInstance().currentUserHiID) {
            currentUserSeatId = ""
        }
        // Set after the seat id, whose setter rewrites the label from the leaving seatInfo.
        seatUserNameView.text = "虚位以待"
        seatType = 2
        clearHotValue()
    }

    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initParams(attrs)
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet, def: Int) : super(context, attrs, def) {
        initParams(attrs)
        initLayout()
    }

    private fun initLayout() {
        // Binds every lateinit view used by the property setters, so those setters only work once
        // construction has finished.
        View.inflate(context, R.layout.item_lovestar_seatview, this)
        userOrderInfoLayout = findViewById(R.id.layout_user_order_info)
        seatBgView = findViewById(R.id.iv_seat_bg)
        selectResult = findViewById(R.id.tv_select_result)
        avatarNoPerson = findViewById(R.id.iv_no_person)
        avatarUserView = findViewById(com.pelrotia.xinpei.R.id.iv_user_avatar)
        borderView = findViewById(com.pelrotia.xinpei.R.id.iv_avatar_border)
        seatFlagView = findViewById(R.id.tv_seat_flag)
        seatUserNameView = findViewById(R.id.tv_seat_username)
        hotValueView = findViewById(R.id.tv_hot_value)
        selectedView = findViewById(R.id.iv_user_select)
        volumeSVGA = findViewById(R.id.svg_volumn)
        svgaHead = findViewById(R.id.svga_angel_love_seat)
        volumePag = findViewById(com.pelrotia.xinpei.R.id.pag_volumn)
        // The name block's top margin is replaced with nameTopMargin, which defaults to 1dp.
        userOrderInfoLayout.layoutParams = (userOrderInfoLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = nameTopMargin
        }
        seatBgView.setImageResource(seatBgRes)
        seatBgView.layoutParams = (seatBgView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = seatBgHeight
            width = seatBgWidth
        }
        avatarUserView.layoutParams = (avatarUserView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The avatar and the empty-seat image sit 9dp below the configured avatar margin; for
            // example, avatarTopMargin 0 gives 9dp.
            topMargin = avatarTopMargin+DensityUtil.dpToPx(9f)
        }
        volumeSVGA.layoutParams = (volumeSVGA.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = avatarTopMargin
        }

        volumePag.layoutParams = (volumePag.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The PAG view sits 2 pixels higher than the SVGA mic view.
            topMargin = avatarTopMargin-2
        }

        svgaHead.layoutParams = (svgaHead.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The head SVGA and the border add to their layout-file margins instead of replacing
            // them.
            topMargin += avatarTopMargin
        }
        borderView.layoutParams = (borderView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin += avatarTopMargin
        }
        avatarNoPerson.layoutParams = (avatarNoPerson.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = avatarTopMargin+DensityUtil.dpToPx(9f)
        }
        seatFlagView.text=seatOrder

        // Hides the PAG view after its single play ends; setMicStart plays it again and shows it
        // when volume rises.
        volumePag.addListener(object : PAGView.PAGViewListener{
            override fun onAnimationStart(view: PAGView?) {}
            override fun onAnimationEnd(view: PAGView?) {
                view?.visibility=View.INVISIBLE
            }
            override fun onAnimationCancel(view: PAGView?) {}
            override fun onAnimationRepeat(view: PAGView?) {}
            override fun onAnimationUpdate(view: PAGView?) {}
        })

        // Sends the current seatType with the seat id, or "" when no bean is bound, so the
        // receiver can tell an empty seat from an occupied one.
        setOnClickListener { //需要区分用户处于几号麦位
            if (listener != null) {
                val seatId: String =
                    if (seatInfo == null || StringUtils2.isEmpty(seatInfo?.seatid!!)) {
                        ""
                    } else {
                        seatInfo?.seatid!!
                    }
                listener!!.onSeatClick(seatType, seatId)
            }
        }
    }

    /**
     * Styleable entries are read by raw index: 0 avatar margin, 1 name margin, 2 background
     * drawable, 3 height, 4 width. Only seatOrder is read through its generated constant. The
     * array is recycled once read.
     */
    private fun initParams(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.LoveStarSeatView
        )
        avatarTopMargin =
            array.getDimensionPixelSize(0, 0)
        nameTopMargin = array.getDimensionPixelSize(
            1,
            DensityUtil.dpToPx(1f)
        )

        seatBgWidth = array.getDimensionPixelSize(4, DensityUtil.dpToPx(83f))
        seatBgHeight = array.getDimensionPixelSize(3, DensityUtil.dpToPx(55f))
        seatBgRes =
            array.getResourceId(2, R.drawable.bg_lovestar_seat_bg)
        seatOrder = array.getString(R.styleable.LoveStarSeatView_seatOrder) ?: seatOrder
        array.recycle()
    }
    //显示麦上动画
    private fun showPagResource(pagId: String?, pagUrl: String?){
        if(StringUtils2.isEmpty(pagUrl)){
            if((StringUtils2.isEmpty(pagId))) {
                volumeSVGA.startSVGAAnim("svg_voice.svga", 1)
                volumeView=volumeSVGA
                return
            }
        }
        val caches=PagResourceHelper.getInstance()!!
        caches.loadPagFile(pagUrl,pagId,object : PagResourceHelper.DownloadCallback{
            override fun onSuccess(filePath: String) {
                if (seatInfo == null) return
                if(StringUtils2.isNotEmpty(filePath)){
                    volumePag.setComposition(PAGFile.Load(filePath))
                    volumePag.setRepeatCount(1)
                    volumePag.play()
                    volumePag.visibility=View.VISIBLE
                    volumeView=volumePag
                }else{
                    volumeSVGA.startSVGAAnim("svg_voice.svga", 1)
                    volumeView=volumeSVGA
                }
            }
            override fun onFail() {
                if (seatInfo == null) return
                volumeSVGA.startSVGAAnim("svg_voice.svga", 1)
                volumeView=volumeSVGA
            }
        })
    }

    /**
     * Refreshes the selection labels, then the avatar with a placeholder chosen by sex ("1" gets
     * one default, anything else the other), the badge, the name, the badge colours and the mic
     * animation.
     */
    private fun updateView() {
        updateSelectView()
        avatarNoPerson.visibility = View.INVISIBLE
        avatarUserView.visibility = View.VISIBLE

        if (seatInfo?.sex == "1") {
            ImageLoaderUtil.displayUrlFromContextWithPlaceholder(
                context, seatInfo?.avatar, avatarUserView, R.drawable.avatar_default_all_nan
            )
        } else {
            ImageLoaderUtil.displayUrlFromContextWithPlaceholder(
                context, seatInfo?.avatar, avatarUserView, R.drawable.avatar_default_all_nv
            )
        }
        // Passes the bean's border and icon values to RoomModeTipUtils, which updates both the
        // head SVGA and the border view.
        RoomModeTipUtils.setRoomBadge(svgaHead, borderView, seatInfo!!.iconBorder, seatInfo!!.iconUrl)
        if (currentUserSeatId == seatInfo?.seatid) {
            seatUserNameView.text = "我"
        } else if (StringUtils2.isNotEmpty(seatInfo?.name)) {
            seatUserNameView.text = seatInfo?.name
        } else {
            seatUserNameView.text = "虚位以待"
        }
        if(seatInfo?.sex.equals("1")){
            seatFlagView.setBackgroundResource(R.drawable.bg_lovestar_seat_order_blue)
        }else{
            seatFlagView.setBackgroundResource(R.drawable.bg_lovestar_seat_order_pink)
        }
        seatFlagView.setTextColor(Color.WHITE)
        // A non-empty micUrl goes through the PAG loader; otherwise the bundled SVGA is used
        // directly.
        if(StringUtils2.isNotEmpty(seatInfo!!.micUrl)){
            showPagResource(seatInfo!!.micId,seatInfo!!.micUrl)
        }else{
            volumeSVGA.startSVGAAnim("svg_voice.svga", 1)
            volumeView=volumeSVGA
        }
    }

    /**添加被谁选中**/
    fun addSelectFrom(seatId: String) {
        // Ignoring duplicates makes the list behave like a set. Neither overload redraws; the
        // change shows on the next updateSelectView call, such as when gameStage becomes 2.
        if (mSelectSeatFrom.contains(seatId)) {
            return
        }
        mSelectSeatFrom.add(seatId)
    }

    fun addSelectFrom(seatIdList: List<String>?) {
        // A null or empty list adds nothing.
        if (ListUtil.isEmpty(seatIdList)) {
            return
        }
        for (seatId in seatIdList!!) {
            addSelectFrom(seatId)
        }
    }

    /**
     * Empties the selection label, resets the hot value to "0", hides both, and clears the
     * selection state. gameStage 0 is set last, and its setter makes no visible change.
     */
    fun clearHotValue() {
        selectResult.text = ""
        selectResult.visibility = View.INVISIBLE

        hotValueView.text = "0"
        hotValueView.visibility = View.INVISIBLE

        selectedView.visibility = View.GONE

        clearSelectFrom()
        selectSeatTo = ""

        gameStage = 0
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops and clears the head and mic SVGA views when the tile leaves the window.
        SVGAUtil.stopAndClearViews(svgaHead, volumeSVGA)
    }

    /**
     * Acts only while isOnMic. The volume text is parsed as a double: at or below 0.02 the mic
     * view is hidden, and above it the PAG view resumes if stopped or the SVGA restarts, then it
     * is shown. For example, "0.01" hides it and "0.5" shows it. Text that does not parse throws,
     * the exception is swallowed, and visibility stays as it was.
     */
    fun setMicStart(volume: String) {
        if (this.isOnMic) {
            try {
                val v = volume.toDouble()
                if (v <= 0.02) {
                    volumeView?.visibility = View.GONE
                } else {
                    val view=volumeView
                    if((view is PAGView) ){
                        if(!view.isPlaying){
                            view.play()
                        }
                    }
                    if(view is MomoSVGAImageView){
                        view.startSVGAAnim("svg_voice.svga", 1)
                    }
                    view?.visibility = View.VISIBLE
                }
            } catch (ignored: Exception) {
            }
        } else {
            volumeView?.visibility = View.GONE
        }
    }

    /**
     * 设置麦开关
     *
     * @param isOpen true 麦打开
     */
    fun setMicSwitch(isOpen: Boolean) {
        // Only toggles visibility of the current mic view; it starts no animation.
        if (!isOpen) {
            volumeView?.visibility = View.GONE
        } else {
            volumeView?.visibility = View.VISIBLE
        }
    }

    fun setOnSeatClickListener(callback: ISeatClickListener) {
        this.listener = callback
    }

    /**
     * When a seat's user leaves, that seat is dropped both as this seat's target and from its
     * pickers, and the labels redraw only if either changed.
     */
    fun onSeatDown(seatId: String) {
        var change = false
        if (seatId == selectSeatTo) {
            selectSeatTo = ""
            change = true
        }
        if (mSelectSeatFrom.contains(seatId)) {
            mSelectSeatFrom.remove(seatId)
            change = true
        }
        if (change) {
            updateSelectView()
        }
    }

    /**
     * Redraws only when the id was present.
     */
    fun removeSelectFrom(seatId: String) {
        if (mSelectSeatFrom.contains(seatId)) {
            mSelectSeatFrom.remove(seatId)
            updateSelectView()
        }
    }

    /**
     * Ignored outside stages 1 and 2; a null, empty or literal "null" value shows "0".
     */
    fun updateHotValue(hotValue: String?) {
        if (gameStage >= 1 && gameStage <= 2) {
            if (StringUtils2.isNotEmpty(hotValue) && hotValue != "null") {
                hotValueView.text = hotValue
            } else {
                hotValueView.text = 0.toString()
            }
        }
    }

    /**
     * Outside stage 2 both the selection icon and the label are hidden. The host sees the icon on
     * any occupied seat that has a target, and the label shows either that target or a mutual pair
     * when the target also picked this seat. A seated viewer sees a prompt on other occupied seats
     * and nothing on their own. A viewer with no seat only sees the icon.
     */
    fun updateSelectView() {
        // A local copy lets the bean be used without re-reading the mutable property during the
        // checks.
        val seatInfo: RoomResponse.RoomSeatInfosBean? = seatInfo

        if (gameStage != 2) {
            selectedView.visibility = View.GONE
            selectResult.visibility = View.GONE
            return
        }

        if (isHoster) {
            selectedView.visibility = View.GONE
            if (seatInfo == null) {
                selectResult.visibility = View.GONE
            } else if (mSelectSeatFrom.isNotEmpty()) {
                if (StringUtils2.isNotEmpty(selectSeatTo)) {
                    selectedView.visibility = View.VISIBLE
                    if (mSelectSeatFrom.contains(selectSeatTo)) {
                        selectResult.visibility = View.VISIBLE
                        // Both ids are compared as integers, so the smaller id always comes first.
                        // For example, seat 5 with target "2" gives 2 > 5 as false and so "2,5",
                        // and seat 2 with target "5" gives 5 > 2 as true and also "2,5".
                        val curSeatId = selectSeatTo.toInt()
                        val seatId: Int = seatInfo!!.seatid.toInt()

                        selectResult.text = if (curSeatId > seatId) {
                            seatInfo.seatid + "," + selectSeatTo + "互选"
                        } else {
                            selectSeatTo + "," + seatInfo.seatid + "互选"
                        }
                    } else {
                        selectResult.visibility = View.VISIBLE

                        selectResult.text = "选了" + selectSeatTo + "号"
                    }
                } else {
                    selectResult.visibility = View.GONE
                }
            } else {
                if (StringUtils2.isNotEmpty(selectSeatTo)) {
                    selectedView.visibility = View.VISIBLE
                    selectResult.visibility = View.VISIBLE

                    selectResult.text = "选了" + selectSeatTo + "号"
               }else {
                    selectResult.visibility = View.GONE
                }
            }
        } else {
            if (StringUtils2.isNotEmpty(currentUserSeatId)) {
                selectedView.visibility = View.GONE
                if (seatInfo == null) {
                    selectResult.visibility = View.GONE
                } else if (seatInfo?.uid.equals(HiGameKit.getInstance().currentUserHiID)) {
                    selectResult.visibility = View.GONE
                } else {
                    if(selectSeatTo.isNotEmpty()){
                        selectedView.visibility = View.VISIBLE
                    }
                    selectResult.visibility = View.VISIBLE
                    // If the viewer's seat is among this seat's pickers, the label shows the fixed
                    // reply text; otherwise it shows a prompt chosen by this seat's sex, with "1"
                    // getting the first text.
                    selectResult.text = if(mSelectSeatFrom.contains(currentUserSeatId)){
                        "你的星动"
                    } else {
                        if(seatInfo?.sex.equals("1")){
                            "选他"
                        }else{
                            "选她"
                        }
                    }
                }
            } else {
                selectResult.visibility = View.GONE
                selectedView.visibility = if(selectSeatTo.isNotEmpty()){
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Receives the seat's seatType (1 occupied, 2 empty) and its seat id, which is "" when no bean
     * is bound.
     */
    interface ISeatClickListener {
        fun onSeatClick(seatType: Int, seatId: String)
    }
}
