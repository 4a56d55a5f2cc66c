/*
 * Holds five mutable, non-null robot info fields, all set by its one constructor.
 */
package com.pelrotia.matchmaker.bean

/**
 * 机器人信息
 */
class RobotInfoBean {
    var realStatus: Int
    var lv: String
    var gotoStr: String
    var text: String
    var robotStatus: Int

    /**
     * Parameters map one-to-one onto same-named fields, without checks.
     */
    constructor(realStatus: Int, lv: String, gotoStr: String, text: String, robotStatus: Int) {
        this.realStatus = realStatus
        this.lv = lv
        this.gotoStr = gotoStr
        this.text = text
        this.robotStatus = robotStatus
    }
}
