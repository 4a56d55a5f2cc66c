/*
 * Wraps a list of BannerBean entries; the no-argument constructor leaves it null, and the setter
 * stores the given list itself.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class ChargeBannerBean {
    public List<BannerBean> bannerConf;

    public ChargeBannerBean() {
    }

    public ChargeBannerBean(List<BannerBean> bannerConf) {
        this.bannerConf = bannerConf;
    }

    public List<BannerBean> getBannerConf() {
        return bannerConf;
    }

    public void setBannerConf(List<BannerBean> bannerConf) {
        this.bannerConf = bannerConf;
    }
}
