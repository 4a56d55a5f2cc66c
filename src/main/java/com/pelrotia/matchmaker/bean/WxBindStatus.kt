package com.pelrotia.matchmaker.bean

import java.io.Serializable

/**
 * mobile has no default and must always be passed, even as null.
 */
class WxBindStatus(
    var mobile: String?, //string 手机号
    var weixinBind: Boolean? = false //bool 微信绑定状态
) : Serializable
