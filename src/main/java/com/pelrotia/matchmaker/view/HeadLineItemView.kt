package com.pelrotia.matchmaker.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.pelrotia.matchmaker.hongniang.view.inputpanel.DrawableSpan
import com.pelrotia.matchmaker.provider.UtilProvider
import com.pelrotia.matchmaker.ui.R
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.UriUtil

class HeadLineItemView : RelativeLayout {
    /**
     * The children are created once in initViews, so they are non-null after construction, yet the
     * nullable type makes every access go through ?.
     */
    private var packetView: TextView? = null
    private var seeView: TextView? = null
    private var descView: TextView? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * This field is filled by ARouter's inject call in initViews, and both click listeners read
     * it.
     */
    @Autowired
    lateinit var invokeUtil: UtilProvider

    private fun initViews() {
        // Inject the @Autowired fields of this view
        if (context is Activity) {
            ARouter.init((context as Activity).application)
        }
        ARouter.getInstance().inject(this)


        // This padding is in raw pixels, while the margins below are converted from dp.
        setPadding(0, 20, 0, 20)
        descView = TextView(context)
        descView?.textSize = 12F
        descView?.setLines(1)
        descView?.ellipsize = TextUtils.TruncateAt.END
        descView?.setTextColor(Color.BLACK)
        val descLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // The 50dp end margin keeps the ellipsized description clear of the 40dp-wide button
        // aligned to the parent's end.
        descLayoutParams.rightMargin = DensityUtil.dpToPx(50f)
        addView(descView, descLayoutParams)

        packetView = TextView(context)
        packetView?.textSize = 12F
        packetView?.gravity = Gravity.CENTER_VERTICAL
        packetView?.ellipsize = TextUtils.TruncateAt.END
        packetView?.setLines(1)
        packetView?.setTextColor(Color.BLACK)
        val packetLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // No layout rule relates the children to each other, so this top margin alone places the
        // packet line below the description.
        packetLayoutParams.topMargin = DensityUtil.dpToPx(22f)
        packetLayoutParams.rightMargin = DensityUtil.dpToPx(70f)

        addView(packetView, packetLayoutParams)

        seeView = TextView(context)
        seeView?.textSize = 10F
        seeView?.gravity = Gravity.CENTER
        seeView?.text = "去围观"
        // The button stays hidden until setCircuSee receives a non-empty url.
        seeView?.visibility = GONE
        seeView?.setTextColor(resources.getColor(R.color.mobile_login_color))
        seeView?.background = resources.getDrawable(R.drawable.bg_goupload_button, null)
        val lp = LayoutParams(DensityUtil.dpToPx(40f), DensityUtil.dpToPx(15f))
        lp.topMargin = 10
        lp.addRule(ALIGN_PARENT_END)
        addView(seeView, lp)
    }


    /**
     * A null argument returns early and leaves the previous text in place.
     */
    fun setDesc(string: SpannableString?) {
        if (string == null) {
            return
        }
        descView?.text = string
    }

    /**
     * A null string keeps both the old text and the old listener. With a drawable, the span
     * replaces the last character, so a 10-char string shows 9 chars plus the icon, and a click
     * opens the encoded packetUrl.
     */
    fun setPacketInfo(string: SpannableString?, drawable: Drawable?, packetUrl: String?) {
        if (string == null) {
            return
        }
        if (drawable != null) {
            LogEventUtils.logEventSimple("tv_family_packet")
            // The bounds are in pixels: 40 wide and 48 tall.
            drawable.setBounds(0, 0, 40, 48)
            string.setSpan(
                com.pelrotia.matchmaker.hongniang.view.inputpanel.DrawableSpan(
                    drawable,
                    1
                ), string.length - 1, string.length, 0x11
            )
            packetView?.setOnClickListener {
                LogEventUtils.logEventSimple("click_tv_family_packet")
                invokeUtil.gotoPage(context, UriUtil.encodeGotoUrl(packetUrl))
            }
        } else {
            // Removing the listener stops a view that is reused without an icon from still opening
            // an earlier packet link.
            packetView?.setOnClickListener(null)
        }
        packetView?.text = string
    }

    /**
     * A click logs one event when the host context's class name contains FamilyChatActivity and
     * another event otherwise. It then opens url as given, unlike setPacketInfo, which passes its
     * url through encodeGotoUrl first.
     */
    fun setCircuSee(url: String?) {
        if (StringUtils2.isNotEmpty(url)) {
            LogEventUtils.logEventSimple("tv_family_gift")
            seeView?.visibility = VISIBLE
            seeView?.setOnClickListener {
                if (context.javaClass.simpleName.contains("FamilyChatActivity")) {
                    LogEventUtils.logEventSimple("click_familygroup_tv")
                } else {
                    LogEventUtils.logEventSimple("click_tv_family_gift")
                }
                invokeUtil.gotoPage(context, url)
            }
        } else {
            seeView?.visibility = GONE
        }
    }
}
