/*
 * Pairs one RechargeConf, holding main text, deputy text and goto_url, with a list of BannerBean
 * entries.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class RechargeSettingBean {
    public RechargeConf rechargeConf;
    public List<BannerBean> bannerConf;

    public static class RechargeConf {
        public String mainText;
        public String deputyText;
        public String goto_url;
    }
}
