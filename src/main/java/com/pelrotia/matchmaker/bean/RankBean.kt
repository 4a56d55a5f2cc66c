/*
 * Holds one mutable, non-null jump target string, required at construction.
 */
package com.pelrotia.matchmaker.bean

class RankBean{
    /**
     * 点击跳转
     */
    var rankGoto: String
    constructor(rankGoto: String){
        this.rankGoto=rankGoto;
    }
}
