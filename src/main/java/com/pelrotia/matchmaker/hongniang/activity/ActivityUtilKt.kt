/*
 * Provides two standalone helpers. formatDuration turns a count of seconds into a zero-padded
 * minutes:seconds string. setTransparentStatusBar makes an activity's status bar see-through,
 * choosing window flags by API level.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.graphics.Color
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * Minutes are not capped at 59 and only get padded below 10: 125 gives "02:05", and 6000 gives
 * "100:00".
 */
fun formatDuration(duration: Long) : String{
    val minute = duration / 60
    val second = duration % 60
    val builder = StringBuilder()
    if(minute < 10){
        builder.append("0").append(minute)
    }else{
        builder.append(minute)
    }
    builder.append(":")
    if(second < 10){
        builder.append("0").append(second)
    }else{
        builder.append(second)
    }
    return builder.toString()
}

/**
 * 设置状态栏透明
 */
fun Activity.setTransparentStatusBar() {
    // From Lollipop up, content is laid out behind the status bar and the bar is painted
    // transparent. Older versions only get a translucent status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val window = this.window
        val decorView = window.decorView
        val option =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = option
        // statusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so this
        // flag must be added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    } else {
        val window = this.window
        val attributes = window.attributes
        val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        // The flag is ORed in so the window's existing flags are kept.
        attributes.flags = attributes.flags or flagTranslucentStatus
        window.attributes = attributes
    }
}
