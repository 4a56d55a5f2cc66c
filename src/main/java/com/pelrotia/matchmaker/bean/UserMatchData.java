/*
 * Holds a user's match settings: avatar, sex, several int level and flag values, and a list of
 * medals, each a URL with an int type.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 给单身男女推荐限制实体类
 */
public class UserMatchData implements Serializable {

    /**
     * Must stay Serializable, since the outer Serializable class holds these medals in its list
     * field.
     */
    public static class Medals implements Serializable {


        /**
         * type : 4
         */

        public String url;
        public int type;
    }


    /**
     * isWhite : 2
     * needCharmLv : 4
     * realApprove : 8
     * charmLv : 5
     * sex : man
     * showFlag : 1
     */

    public ArrayList<com.pelrotia.matchmaker.bean.UserMatchData.Medals> medals;
    public String avatar;
    public int isWhite;
    public int needCharmLv;
    public int realApprove;
    public int charmLv;
    public String sex;
    public int showFlag;
}
