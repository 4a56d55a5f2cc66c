/*
 * A paged banner view that shows a list of BannerBean images, logs an exposure stat for each page
 * the first time it is seen, and on tap logs a click and opens the bean's goto_url. Assigning
 * bannerListInfo drives display: the setter logs the first page and hands the pic_url list to
 * update. Each of the three constructors installs the same style, image loader, page listener and
 * click listener. mPositionRecord is the state shared between the setter and the page listener.
 * parseUrlParams pulls query values out of goto_url for the stats. If setRemoteUid was given a
 * non-empty value, clicks also rewrite the target URL.
 */
package com.pelrotia.matchmaker.view.banner

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.pelrotia.matchmaker.bean.BannerBean
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.UriUtil
import com.pelrotia.matchmaker.view.banner.listener.OnBannerListener

class LogBannerRoom:BannerRoom{

    /**
     * 1-based positions whose exposure was already logged. The list only grows and is checked
     * before each add, so every position is logged at most once per view instance, even across
     * later reassignments of bannerListInfo.
     */
    private val mPositionRecord= mutableListOf<Int>()
    var bannerListInfo:List<BannerBean> = mutableListOf()
        set(value) {
            // The field is assigned first so that parseUrlParams and the index reads below see the
            // new list.
            field = value
            //埋点-第一个banner的展现
            if(value.isNotEmpty() && !mPositionRecord.contains(1)){
                mPositionRecord.add(1)
                val bannerType = parseUrlParams(0,"banner_type")
                val peopleType = parseUrlParams(0,"people_type")
                val configId = bannerListInfo[0].id
                StatsReporter.logBannerClick("p_banner_activity",bannerType,peopleType,configId,"1")
                // The extra event fires only when goto_url carries a non-empty "type" parameter;
                // "from" repeats the banner_type value.
                if(StringUtils.isNotEmpty(parseUrlParams(0,"type"))){
                    val from = parseUrlParams(0,"banner_type")
                    var toPage = parseUrlParams(0,"type")
                    StatsReporter.logEventWithReason("first_charge_pecialpackage_source_show",from,toPage,"","","banner")
                }

            }
            // URLs are collected in list order, and the listeners index bannerListInfo by page
            // position, so the two must stay aligned.
            val imageUrlList = mutableListOf<String>()
            bannerListInfo.forEach {
                imageUrlList.add(it.pic_url)
            }
            // This runs for an empty list too, passing an empty URL list to update.
            update(imageUrlList)
        }

    /**
     * An empty value means clicks open goto_url unchanged.
     */
    private var mRemoteUid: String = ""

    /**
     * The three constructors repeat the same setup, so any change here must be made in all of
     * them.
     */
    constructor(context: Context) : super(context) {
        setBannerStyle(1).setIndicatorGravity(6)
        // The loader keeps this view so images load with the view's own context.
        setImageLoader(LogBannerImageLoader(this))
        setOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            // The position is 0-based and stored as position+1. For example, selecting the third
            // page (position 2) logs "3" once, and returning to it later logs nothing.
            override fun onPageSelected(position: Int) {
                if(mPositionRecord.contains(position+1)){
                    return
                }
                mPositionRecord.add(position+1)
                val bannerType = parseUrlParams(position,"banner_type")
                val peopleType = parseUrlParams(position,"people_type")
                // This assumes the pager position indexes straight into bannerListInfo.
                val configId = bannerListInfo[position].id
                StatsReporter.logBannerClick("p_banner_activity",bannerType,peopleType,configId,"${position+1}")

                if(StringUtils.isNotEmpty(parseUrlParams(position,"type"))){
                    val from = parseUrlParams(position,"banner_type")
                    var toPage = parseUrlParams(position,"type")
                    StatsReporter.logEventWithReason("first_charge_pecialpackage_source_show",from,toPage,"","","banner")
                }
            }
        })
        setOnBannerListener {position->
            if(SingleClickUtil.isFastClick()){
                return@setOnBannerListener
            }
            val bannerType = parseUrlParams(position,"banner_type")
            val peopleType = parseUrlParams(position,"people_type")
            val configId = bannerListInfo[position].id
            // The click is logged before navigation, so it is recorded even if opening the URL
            // fails.
            StatsReporter.logBannerClick("c_banner_activity",bannerType,peopleType,configId,"${position+1}")
            val url = bannerListInfo[position].goto_url
            try {
                if(StringUtils.isEmpty(mRemoteUid)){
                    GotoUtils.openUri(this.context,UriUtil.encodeGotoUrl(url))
                }else{
                    // Strips the WebView wrapper prefix. If the URL lacks the prefix, frontUrl is
                    // the whole URL.
                    val frontUrl = url.replace("goto://WebView_Page_Protocol?sourceURL=","")
                    var finalUrl = when{
                        frontUrl.contains("?")->{
                            val index = frontUrl.indexOf("?")
                            if(index==frontUrl.length-1){
                                "$frontUrl" +"remoteUid=$mRemoteUid"
                            }else{
                                val headStr = frontUrl.substring(0,index + 1)
                                val tailStr = frontUrl.substring(index+1,frontUrl.length)
                                "$headStr" +"remoteUid=$mRemoteUid" +"&$tailStr"
                            }
                        }
                        else->"$frontUrl" +"?remoteUid=$mRemoteUid"
                    }
                    // The result is always re-wrapped in the WebView prefix, even when the
                    // original URL did not have it.
                    finalUrl = "goto://WebView_Page_Protocol?sourceURL=$finalUrl"
                    GotoUtils.openUri(this.context, UriUtil.encodeGotoUrl(finalUrl))
                }
            }catch (e:Exception){
                // Any exception from the rewrite or open is logged with its message, then the
                // unmodified URL is opened. An exception from that fallback call is not caught.
                StatsReporter.logEventWithInner("banner_error_throw",e.message)
               GotoUtils.openUri(this.context,UriUtil.encodeGotoUrl(url))
            }
        }
    }

    /**
     * Same setup as the single-argument constructor, for inflation from XML attributes.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setBannerStyle(1).setIndicatorGravity(6)
        setImageLoader(LogBannerImageLoader(this))
        setOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
                if(mPositionRecord.contains(position+1)){
                    return
                }
                mPositionRecord.add(position+1)
                val bannerType = parseUrlParams(position,"banner_type")
                val peopleType = parseUrlParams(position,"people_type")
                val configId = bannerListInfo[position].id
                StatsReporter.logBannerClick("p_banner_activity",bannerType,peopleType,configId,"${position+1}")

                if(StringUtils.isNotEmpty(parseUrlParams(position,"type"))){
                    val from = parseUrlParams(position,"banner_type")
                    var toPage = parseUrlParams(position,"type")
                    StatsReporter.logEventWithReason("first_charge_pecialpackage_source_show",from,toPage,"","","banner")
                }
            }
        })
        setOnBannerListener {position->
            if(SingleClickUtil.isFastClick()){
                return@setOnBannerListener
            }
            val bannerType = parseUrlParams(position,"banner_type")
            val peopleType = parseUrlParams(position,"people_type")
            val configId = bannerListInfo[position].id
            StatsReporter.logBannerClick("c_banner_activity",bannerType,peopleType,configId,"${position+1}")
            val url = bannerListInfo[position].goto_url
            try {
                if(StringUtils.isEmpty(mRemoteUid)){
                    GotoUtils.openUri(this.context,UriUtil.encodeGotoUrl(url))
                }else{
                    val frontUrl = url.replace("goto://WebView_Page_Protocol?sourceURL=","")
                    var finalUrl = when{
                        frontUrl.contains("?")->{
                            val index = frontUrl.indexOf("?")
                            if(index==frontUrl.length-1){
                                "$frontUrl" +"remoteUid=$mRemoteUid"
                            }else{
                                val headStr = frontUrl.substring(0,index + 1)
                                val tailStr = frontUrl.substring(index+1,frontUrl.length)
                                "$headStr" +"remoteUid=$mRemoteUid" +"&$tailStr"
                            }
                        }
                        else->"$frontUrl" +"?remoteUid=$mRemoteUid"
                    }
                    finalUrl = "goto://WebView_Page_Protocol?sourceURL=$finalUrl"
                    GotoUtils.openUri(this.context, UriUtil.encodeGotoUrl(finalUrl))
                }
            }catch (e:Exception){
                StatsReporter.logEventWithInner("banner_error_throw",e.message)
                GotoUtils.openUri(this.context,UriUtil.encodeGotoUrl(url))
            }
        }
    }

    /**
     * Same setup again, with an explicit default style attribute.
     */
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr){
        setBannerStyle(1).setIndicatorGravity(6)
        setImageLoader(LogBannerImageLoader(this))
        setOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
                if(mPositionRecord.contains(position+1)){
                    return
                }
                mPositionRecord.add(position+1)
                val bannerType = parseUrlParams(position,"banner_type")
                val peopleType = parseUrlParams(position,"people_type")
                val configId = bannerListInfo[position].id
                StatsReporter.logBannerClick("p_banner_activity",bannerType,peopleType,configId,"${position+1}")

                if(StringUtils.isNotEmpty(parseUrlParams(position,"type"))){
                    val from = parseUrlParams(position,"banner_type")
                    var toPage = parseUrlParams(position,"type")
                    StatsReporter.logEventWithReason("first_charge_pecialpackage_source_show",from,toPage,"","","banner")
                }
            }
        })
        setOnBannerListener {position->
            if(SingleClickUtil.isFastClick()) {
                return@setOnBannerListener
            }
            val bannerType = parseUrlParams(position,"banner_type")
            val peopleType = parseUrlParams(position,"people_type")
            val configId = bannerListInfo[position].id
            StatsReporter.logBannerClick("c_banner_activity",bannerType,peopleType,configId,"${position+1}")
            val url = bannerListInfo[position].goto_url
            try {
                if (StringUtils.isEmpty(mRemoteUid)) {
                    GotoUtils.openUri(this.context, UriUtil.encodeGotoUrl(url))
                } else {
                    val frontUrl = url.replace("goto://WebView_Page_Protocol?sourceURL=", "")
                    var finalUrl = when {
                        frontUrl.contains("?") -> {
                            val index = frontUrl.indexOf("?")
                            if (index == frontUrl.length - 1) {
                                "$frontUrl" + "remoteUid=$mRemoteUid"
                            } else {
                                val headStr = frontUrl.substring(0, index + 1)
                                val tailStr = frontUrl.substring(index + 1, frontUrl.length)
                                "$headStr" + "remoteUid=$mRemoteUid" + "&$tailStr"
                            }
                        }
                        else -> "$frontUrl" + "?remoteUid=$mRemoteUid"
                    }
                    finalUrl = "goto://WebView_Page_Protocol?sourceURL=$finalUrl"
                    GotoUtils.openUri(this.context, UriUtil.encodeGotoUrl(finalUrl))
                }
            }catch (e:Exception){
                StatsReporter.logEventWithInner("banner_error_throw",e.message)
                GotoUtils.openUri(this.context,UriUtil.encodeGotoUrl(url))
            }
        }
    }

    override fun setOnBannerListener(listener: OnBannerListener?): BannerRoom? {
        // Only delegates to the superclass, so the listener passed here replaces the one installed
        // by the constructors.
        return super.setOnBannerListener(listener)
    }

    /**
     * This affects only later clicks. Passing an empty string switches clicks back to opening
     * goto_url unchanged.
     */
    fun setRemoteUid(uid: String) {
        mRemoteUid = uid
    }

    /**
     * The index must be within bannerListInfo. The result is the named query value, or an empty
     * string when goto_url is empty or the value is empty.
     */
    private fun parseUrlParams(index:Int,key:String):String?{
        if(StringUtils.isEmpty(bannerListInfo[index].goto_url)) return ""
        var targetParam: String? = ""
        if(bannerListInfo[index].goto_url.contains("sourceURL=")){
            val indexFirst = bannerListInfo[index].goto_url.indexOf("sourceURL=")
            val goto = bannerListInfo[index].goto_url.substring(indexFirst)
            val uri = Uri.parse(goto).getQueryParameter(key)
            targetParam = if(StringUtils.isNotEmpty(uri))uri else ""
        }else{
            // Without a wrapper, goto_url's own query string is read.
            val uri = Uri.parse(bannerListInfo[index].goto_url).getQueryParameter(key)
            targetParam = if(StringUtils.isNotEmpty(uri))uri else ""
        }
        return targetParam
    }
}
