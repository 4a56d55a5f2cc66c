package com.pelrotia.matchmaker.hongniang

/**
 * Family group pages; the family id (and for red packets the bag) is appended or filled in.
 */
object UrlConstants {

    private val FAMILY = AppConstants.WEB_HOST +
        "/fep/app/fep-mk/matchmaker-family/index.html?_ui_mode=1&_no_full_screen=1"

    @JvmField
    val FAMILY_TASK_URL: String = "$FAMILY&familyId="

    @JvmField
    val FAMILY_TREASURY_URL: String = "$FAMILY&familyId="

    @JvmField
    val FAMILY_WEALTH_RANK_URL: String = "$FAMILY&familyId="

    /** family id, bag id, bag type */
    @JvmField
    val FAMILY_RED_PAPER: String = "$FAMILY&familyId=%s&bagId=%s&bagType=%s#/redPaperDetail"

    /** family id */
    @JvmField
    val USER_CHOOSE_USER_LIST: String = "$FAMILY&familyId=%s#/chooseUser"
}
