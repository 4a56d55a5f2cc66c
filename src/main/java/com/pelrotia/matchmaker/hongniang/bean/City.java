/*
 * Holds a city or province that can nest child cities in subCity. Equality and hashing use only
 * id, so two City objects with equal ids, including both null, match in sets and maps.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.util.ArrayList;
import java.util.List;

public class   City {
    public String id;
    public String name;
    public boolean province;
    public List<City> subCity = new ArrayList<>();

    public City() {
    }

    public City(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || City.class != o.getClass()) return false;

        City city = (City) o;
        return id == null ? city.id == null : id.equals(city.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * False when subCity is null or empty.
     */
    public boolean hasSubCity() {
        return subCity != null && !subCity.isEmpty();
    }

    @Override
    public String toString() {
        // Returns name, which may be null.
        return name;
    }
}
