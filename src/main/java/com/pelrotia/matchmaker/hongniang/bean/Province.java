/*
 * Holds a province's name and id with its list of sub-cities. Equality and hash code depend only
 * on id, so two instances with the same id, or both with a null id, are equal. toString returns
 * the name.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份信息
 */
public class Province {

    public String name;

    public String id;

    public List<City> subCity;//下级地区

    public Province() {
        this.subCity = new ArrayList();
    }

    public Province(String id) {
        this.subCity = new ArrayList();
        this.id = id;
    }

    /**
     * Returns false both when subCity is null and when it is empty.
     */
    public boolean hasSubCity() {
        boolean result;
        if (this.subCity == null) {
        } else if (!this.subCity.isEmpty()) {
            result = true;
            return result;
        }
        result = false;
        return result;
    }

    public String toString() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal;
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (Province.class != obj.getClass()) {
            return false;
        } else {
            Province other = (Province) obj;
            String id = this.id;
            if (id == null) {
                if (other.id != null) {
                    equal = false;
                } else {
                    equal = true;
                }
            } else if (id.equals(other.id)) {
                equal = true;
            } else {
                equal = false;
            }
            return equal;
        }
    }

    @Override
    public int hashCode() {
        return this.id == null ? 0 : this.id.hashCode();
    }
}
