/*
 * Data class holding a nullable id, title and text, compared by all three.
 */
package com.pelrotia.matchmaker.hongniang.bean

data class VoiceIntroduceData(var id: String?, var title: String?, var text: String?)
