package com.pelrotia.matchmaker.bean

import java.io.Serializable

/**
 * description: 视频模板
 */
class VideoDescListItem(var videoUrl:String?, var topFlag:Int = 0, var guid:String?, var status:Int= 0) : Serializable
