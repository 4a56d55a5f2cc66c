/*
 * Maps a badge level id or a numeric tier to icon URLs, title strings, SVGA asset names and
 * bundled drawables, and applies the results to Android image views. All members are stateless
 * companion functions, so they need no setup and can be called in any order. Icons come from two
 * sources: a caller-supplied URL takes precedence, and only when it is empty does the fixed
 * level-id table apply, with remote URLs in getIconUrl and local drawables in bindIconBorder. The
 * badge setters come in String-sex and Int-sex pairs with identical tier tables.
 */
package com.pelrotia.matchmaker.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.utils.SVGAResourceHelper
import com.pelrotia.matchmaker.image.ImageLoaderUtil

/**
 * 勋章等级工具类
 */
class HongniangLevelUtil {
    companion object {
        /**
         * These remote icons are returned only by getIconUrl; bindIconBorder maps the same seven
         * ids to bundled drawables instead.
         */
        private const val ANGEL_PRIMARY_HEAD_URL = "https://cdn.example/w/u/others/2021/03/02/1614678251031-icon_angel_primarylevel_head.png"
        private const val ANGEL_MID_HEAD_URL = "https://cdn.example/w/u/others/2021/03/02/1614678260296-icon_angel_midlevel_head.png"
        private const val ANGEL_HIGH_HEAD_URL = "https://cdn.example/w/u/others/2021/03/02/1614677309319-icon_angel_highlevel_head.png"
        private const val KNIGHT_PRIMARY_HEAD_URL = "https://cdn.example/w/u/others/2021/03/02/1614678274509-icon_knigh_primarylevel_head.png"
        private const val KNIGHT_MID_HEAD_URL = "https://cdn.example/w/u/others/2021/03/02/1614678280687-icon_knight_midlevel_head.png"
        private const val KNIGHT_HIGH_HEAD_URL = "https://cdn.example/w/u/others/2021/03/02/1614678277799-icon_knight_highlevel_head.png"

        // 首充
        private const val FIRST_RECHARGE_BORDER_URL = "https://cdn.example/s1/u/dabadfdjd/ic_first_recharge_border.png"

        /**
         * 获取icon地址，iconUrl 非空时直接返回，否则按等级 id 返回
         */
        fun getIconUrl(levelId: String?, iconUrl: String?): String {
            // A non-empty caller URL wins over the level table. The non-null assertion holds only
            // if StringUtils2.isNotEmpty reports false for null.
            if(StringUtils2.isNotEmpty(iconUrl)) return iconUrl!!

            // Ids are matched as exact strings, so a null, unknown or padded id such as " 10001"
            // falls through to the empty result. For example, levelId "20002" with iconUrl null
            // returns KNIGHT_MID_HEAD_URL.
            return when (levelId) {
                "10001" -> {
                    ANGEL_PRIMARY_HEAD_URL
                }
                "10002" -> {
                    ANGEL_MID_HEAD_URL
                }
                "10003" -> {
                    ANGEL_HIGH_HEAD_URL
                }
                "20001" -> {
                    KNIGHT_PRIMARY_HEAD_URL
                }
                "20002" -> {
                    KNIGHT_MID_HEAD_URL
                }
                "20003" -> {
                    KNIGHT_HIGH_HEAD_URL
                }
                "30001" -> {
                    FIRST_RECHARGE_BORDER_URL
                }
                else -> ""
            }
        }

        fun getLevelTitle(sex: String, level: Int): String {
            // Only the exact string "2" selects the second title variant; any other value,
            // including "" or "02", gets the first.
            var isManHongniang = sex != "2"
            // Levels 1 to 4 map to four tiers, each with two variants. 0, negatives and anything
            // above 4 return an empty string.
            return when (level) {
                1 -> {
                    if (isManHongniang) {
                        "铜牌月老"
                    } else {
                        "铜牌红娘"
                    }
                }
                2 -> {
                    if (isManHongniang) {
                        "银牌月老"
                    } else {
                        "银牌红娘"
                    }
                }
                3 -> {
                    if (isManHongniang) {
                        "金牌月老"
                    } else {
                        "金牌红娘"
                    }
                }
                4 -> {
                    if (isManHongniang) {
                        "王牌月老"
                    } else {
                        "王牌红娘"
                    }
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * 获取图标border
         */
        fun bindIconBorder(context: Context, svgaView: MomoSVGAImageView, imageView: ImageView, iconBorder: String, iconUrl: String) {
            // A non-empty iconUrl takes over entirely and iconBorder is ignored; the border id is
            // consulted only when the URL is empty.
            if(StringUtils2.isNotEmpty(iconUrl)){
                // The suffix check is case-sensitive, so a URL ending in ".SVGA", or with a query
                // string after ".svga", goes to the plain image loader rather than the SVGA
                // player. Every branch sets both visibilities, so one of the two views ends up
                // shown and the other gone, which matters when the same pair is rebound with a
                // different icon.
                if(iconUrl.endsWith(".svga")){
                    svgaView.visibility = View.VISIBLE
                    imageView.visibility = View.GONE
                    // getInstance() is called null-safely; if it yields null, the SVGA view is
                    // still made visible but nothing is played into it.
                    SVGAResourceHelper.getInstance()?.playSvga(svgaView,iconUrl)
                }else{
                    svgaView.visibility = View.GONE
                    imageView.visibility = View.VISIBLE
                    ImageLoaderUtil.displayUrlFromContext(context,iconUrl,imageView)
                }
            }else{
                // This fallback uses bundled drawables only, so no image loading by URL happens on
                // this path.
                svgaView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                // An id outside the seven listed leaves the image view visible with whatever
                // drawable it already held, since nothing is set or cleared.
                when (iconBorder) {
                    "10001" -> {
                        imageView.setImageResource(R.drawable.icon_angel_primarylevel_head)
                    }
                    "10002" -> {
                        imageView.setImageResource(R.drawable.icon_angel_midlevel_head)
                    }
                    "10003" -> {
                        imageView.setImageResource(R.drawable.icon_angel_highlevel_head)
                    }
                    "20001" -> {
                        imageView.setImageResource(R.drawable.icon_knigh_primarylevel_head)
                    }
                    "20002" -> {
                        imageView.setImageResource(R.drawable.icon_knight_midlevel_head)
                    }
                    "20003" -> {
                        imageView.setImageResource(R.drawable.icon_knight_highlevel_head)
                    }
                    "30001" -> {
                        imageView.setImageResource(R.drawable.ic_first_recharge_border)
                    }
                    else -> {

                    }
                }
            }
        }

        /**
         * 获取svga文件
         */
        fun getSvgaFileName(level:Int): String {
            // Only tiers 1 to 3 have an animation asset. Level 4 and every other value return an
            // empty string, unlike the title and badge functions, which cover 1 to 4.
            return when (level) {
                1 -> {
                    "svga_angel_comming_primarylevel.svga"
                }
                2 -> {
                    "svga_angel_comming_midlevel.svga"
                }
                3 -> {
                    "svga_angel_comming_highlevel.svga"
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * 按性别设置等级类型图标，等级为 0 时隐藏
         */
        fun setTypeBadgeBySex(sex: String?, level: Int, levelView: ImageView) {
            // Visibility is reset first, so a view hidden by an earlier level-0 call is shown
            // again when it is rebound with a real tier.
            levelView.visibility = View.VISIBLE
            // A null sex counts as the first drawable family, the same as any value other than
            // "2".
            var isMan = (if (sex == "2") false else true)
            // Level 0 hides the view. A level outside 0 to 4, such as 5 or -1, matches no branch
            // and leaves the view visible with its previous image.
            when (level) {
                1 -> {
                    if (isMan) {
                        // 铜牌月老
                        levelView.setImageResource(R.drawable.bg_type_yuelao_tong)
                    } else {
                        levelView.setImageResource(R.drawable.bg_type_hongniang_tong)
                    }
                }
                2 -> {
                    if (isMan) {
                        // 银牌月老
                        levelView.setImageResource(R.drawable.bg_type_yuelao_yin)
                    } else {
                        levelView.setImageResource(R.drawable.bg_type_hongniang_yin)
                    }
                }
                3 -> {
                    if (isMan) {
                        // 金牌月老
                        levelView.setImageResource(R.drawable.bg_type_yuelao_gold)
                    } else {
                        levelView.setImageResource(R.drawable.bg_type_hongniang_gold)
                    }
                }
                4 -> {
                    if (isMan) {
                        // 王牌月老
                        levelView.setImageResource(R.drawable.type_bg_yuelao_wang)
                    } else {
                        levelView.setImageResource(R.drawable.type_bg_hongninag_wang)
                    }
                }
                0 ->{
                    levelView.visibility = View.GONE
                }
            }
        }

        /**
         * 按性别设置等级类型图标，等级为 0 时隐藏
         */
        fun setTypeBadge(sex: Int?, level: Int, levelView: ImageView) {
            // Same tier table as setTypeBadgeBySex, but sex is an Int. For example, sex 2 with
            // level 3 sets bg_type_hongniang_gold, while a null sex with level 3 sets
            // bg_type_yuelao_gold.
            levelView.visibility = View.VISIBLE
            var isMan = if (sex == 2) false else true
            when (level) {
                1 -> {
                    if (isMan) {
                        // 铜牌月老
                        levelView.setImageResource(R.drawable.bg_type_yuelao_tong)
                    } else {
                        levelView.setImageResource(R.drawable.bg_type_hongniang_tong)
                    }
                }
                2 -> {
                    if (isMan) {
                        // 银牌月老
                        levelView.setImageResource(R.drawable.bg_type_yuelao_yin)
                    } else {
                        levelView.setImageResource(R.drawable.bg_type_hongniang_yin)
                    }
                }
                3 -> {
                    if (isMan) {
                        // 金牌月老
                        levelView.setImageResource(R.drawable.bg_type_yuelao_gold)
                    } else {
                        levelView.setImageResource(R.drawable.bg_type_hongniang_gold)
                    }
                }
                4 -> {
                    if (isMan) {
                        // 王牌月老
                        levelView.setImageResource(R.drawable.type_bg_yuelao_wang)
                    } else {
                        levelView.setImageResource(R.drawable.type_bg_hongninag_wang)
                    }
                }
                0 ->{
                    levelView.visibility = View.GONE
                }
            }
        }

        /**
         * 按性别设置等级圈图标，等级为 0 时隐藏
         */
        fun setRingBadgeBySex(sex: String?, level: Int, levelView: ImageView) {
            // Ring counterpart of the type badge: the same visibility reset and level-0 hide, but
            // drawn from the bg_quan drawable family instead of bg_type.
            levelView.visibility = View.VISIBLE
            var isMan = if (sex == "2") false else true
            // Tier 3 here uses the jin-suffixed drawables where the type badge uses the
            // gold-suffixed ones. Because the two families are named independently, each table has
            // to be edited on its own.
            when (level) {
                1 -> {
                    if (isMan) {
                        // 铜牌月老
                        levelView.setImageResource(R.drawable.bg_quan_yuelao_tong)
                    } else {
                        levelView.setImageResource(R.drawable.bg_quan_hongniang_tong)
                    }
                }
                2 -> {
                    if (isMan) {
                        // 银牌月老
                        levelView.setImageResource(R.drawable.bg_quan_yuelao_yin)
                    } else {
                        levelView.setImageResource(R.drawable.bg_quan_hongniang_yin)
                    }
                }
                3 -> {
                    if (isMan) {
                        // 金牌月老
                        levelView.setImageResource(R.drawable.bg_quan_yuelao_jin)
                    } else {
                        levelView.setImageResource(R.drawable.bg_quan_hongniang_jin)
                    }
                }
                4 -> {
                    if (isMan) {
                        // 王牌月老
                        levelView.setImageResource(R.drawable.bg_quan_yuelao_wang)
                    } else {
                        levelView.setImageResource(R.drawable.bg_quan_hongniang_wang)
                    }
                }
                0 ->{
                    levelView.visibility = View.GONE
                }
            }
        }

        /**
         * 按性别设置等级圈图标，等级为 0 时隐藏
         */
        fun setRingBadge(sex: Int?, level: Int, levelView: ImageView) {
            // Int-sex counterpart of setRingBadgeBySex with an identical table. Changing a
            // drawable in one of the pair but not the other makes the badge depend on which sex
            // type the caller passes.
            levelView.visibility = View.VISIBLE
            // As in the other Int variants, only the value 2 selects the second family; null and
            // any other number select the first.
            var isMan = if (sex == 2) false else true
            when (level) {
                1 -> {
                    if (isMan) {
                        // 铜牌月老
                        levelView.setImageResource(R.drawable.bg_quan_yuelao_tong)
                    } else {
                        levelView.setImageResource(R.drawable.bg_quan_hongniang_tong)
                    }
                }
                2 -> {
                    if (isMan) {
                        // 银牌月老
                        levelView.setImageResource(R.drawable.bg_quan_yuelao_yin)
                    } else {
                        levelView.setImageResource(R.drawable.bg_quan_hongniang_yin)
                    }
                }
                3 -> {
                    if (isMan) {
                        // 金牌月老
                        levelView.setImageResource(R.drawable.bg_quan_yuelao_jin)
                    } else {
                        levelView.setImageResource(R.drawable.bg_quan_hongniang_jin)
                    }
                }
                4 -> {
                    if (isMan) {
                        // 王牌月老
                        levelView.setImageResource(R.drawable.bg_quan_yuelao_wang)
                    } else {
                        levelView.setImageResource(R.drawable.bg_quan_hongniang_wang)
                    }
                }
                0 ->{
                    levelView.visibility = View.GONE
                }
            }
        }
    }
}
