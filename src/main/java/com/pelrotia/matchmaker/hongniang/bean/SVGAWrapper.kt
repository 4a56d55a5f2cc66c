/*
 * Groups a download URL, a resource id and a player view; each is nullable and can be reassigned.
 */
package com.pelrotia.matchmaker.hongniang.bean

import com.talvetra.svgaplayer.view.MomoSVGAImageView

class SVGAWrapper(
    var downloadUrl: String?,
    var resourceId: String?,
    var svgaView: MomoSVGAImageView?
)
