/*
 * Location result with city, region and province, plus several flags.
 */
package com.pelrotia.matchmaker.bean;

public class LocationResponse {

    public City city;
    public Region region;
    public Province province;
    /**
     * show_nearby_user is an int, while the three page flags below it are booleans.
     */
    public int show_nearby_user;
    public boolean homePageAb;
    public boolean nearHomePageAb;
    public boolean recommendHomePageAb;

    /**
     * City, Region and Province are non-static inner classes whose ids are Strings.
     */
    public class City {
        public String id;
        public String name;
    }

    public class Region {
        public String id;
        public String name;
    }

    public class Province {
        public String id;
        public String name;
    }
}
