/*
 * Four string criteria, age, height, lowSalary and workPlace, kept as text even where numeric,
 * read through getters.
 */
package com.pelrotia.matchmaker.bean;

public class CoditionBean {
    public String age;
    public String height;
    public String lowSalary;
    public String workPlace;

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getLowSalary() {
        return lowSalary;
    }

    public String getWorkPlace() {
        return workPlace;
    }
}
