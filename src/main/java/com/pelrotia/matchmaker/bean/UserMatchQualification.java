/*
 * Keeps height, salary, work place and age as Strings, so range texts like 160-170 stay unparsed
 * for callers.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

public class UserMatchQualification implements Serializable {

    /**
     * height : 160-170
     * lowSalary : 10000-15000
     * workPlace : 贵阳-花溪区
     * age : 18-20
     * qiuAi_age : 20-25
     */

    public String height;
    public String lowSalary;
    public String workPlace;
    public String age;
}
