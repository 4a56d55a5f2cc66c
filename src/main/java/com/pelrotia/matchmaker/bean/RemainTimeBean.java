/*
 * Carries the remaining-guide-time and income-prompt values as an immutable object. Callers fill a
 * RemainTimeBean.Builder through its chained setters, then build() passes the builder to the
 * constructor, which copies each of the twelve fields once into final fields that are read back
 * through getters. A setter that is never called leaves the Java default, so Strings stay null,
 * numbers stay 0 and isNeedShow stays false. Times use two units: guideTime counts seconds while
 * guideEndMill counts milliseconds.
 */
package com.pelrotia.matchmaker.bean;

public class RemainTimeBean {
    /**
     * The two constants are the string flags "1" and "0", the same values the status comment lists
     * for showing and hiding.
     */
    public static final String guideShow = "1";//显示
    public static final String guideHide = "0";//不显示

    //文案 （公会推广收益提醒：公会为您推广后的24小时内，您将获得女方聊天总金额的 ）
    private final String showGuide;
    // 剩余引导时间，秒为单位
    private final int guideTime;
    //封禁解封时间，毫秒
    private final long guideEndMill;
    //是否是系统通知消息
    private final String guideType;
    //为 公会推广时，是红色还是白色背景填充，1=红色
    private final String guideIncomeTyp;
    // 公会推广收益点，小数点后保留一位
    private final String guideIncome;
    //基础收益，小数点后保留一位
    private final String basicIncome;
    //剩余时间提示是否展示， 1： 展示   0：隐藏
    private final String status;
    //是否显示气泡（昨日收益提示） true：显示， false:不显示
    private final boolean isNeedShow;
    //昨日收益文案 （一品红娘，昨日加成收益+xxx元）
    private final String msgExtReard;
    //昨日额外金额奖励的获得 （单位元）
    private final double guideExtIncome;
    //昨天新用户的首次推广收益金额 （单位元）
    private final double firstBaseIncome;

    /**
     * Copies each builder field into a final field, so later setter calls on the same builder only
     * reassign the builder's own fields and leave a bean already built unchanged; a null builder
     * throws NullPointerException at the first read.
     */
    public RemainTimeBean(Builder builder) {
        this.showGuide = builder.showGuide;
        this.guideTime = builder.guideTime;
        this.guideEndMill = builder.guideEndMill;
        this.guideType = builder.guideType;
        this.guideIncomeTyp = builder.guideIncomeTyp;
        this.guideIncome = builder.guideIncome;
        this.basicIncome = builder.basicIncome;
        this.status = builder.status;
        this.isNeedShow = builder.isNeedShow;
        this.msgExtReard = builder.msgExtReard;
        this.guideExtIncome = builder.guideExtIncome;
        this.firstBaseIncome = builder.firstBaseIncome;
    }


    public String getBasicIncome() {
        return basicIncome;
    }

    public double getFirstBaseIncome() {
        return firstBaseIncome;
    }

    public long getGuideEndMill() {
        return guideEndMill;
    }

    public double getGuideExtIncome() {
        return guideExtIncome;
    }

    public String getGuideIncome() {
        return guideIncome;
    }

    public String getGuideIncomeTyp() {
        return guideIncomeTyp;
    }

    public int getGuideTime() {
        return guideTime;
    }

    public String getGuideType() {
        return guideType;
    }

    public String getMsgExtReard() {
        return msgExtReard;
    }

    public String getShowGuide() {
        return showGuide;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The getter is named isNeedShow rather than getIsNeedShow, matching the boolean field name.
     */
    public boolean isNeedShow() {
        return isNeedShow;
    }

    /**
     * Mutable staging area for the bean; each setter stores one value and returns this so calls
     * chain, e.g. new Builder().setGuideTime(90).setStatus(guideShow).build().
     */
    public static final class Builder {
        //文案
        private String showGuide;
        //剩余引导时间
        private int guideTime;
        //封禁解封时间，毫秒
        private long guideEndMill;
        // 是否是系统通知消息
        private String guideType;
        // 当guideType为公会推广时，是红色还是白色背景填充
        private String guideIncomeTyp;
        // 公会推广收益点
        private String guideIncome;
        // 基础收益
        private String basicIncome;
        // 剩余时间提示是否展示
        private String status;
        //是否显示气泡（昨日收益提示）
        private boolean isNeedShow;
        //昨日收益文案
        private String msgExtReard;
        //昨日额外金额奖励的获得
        private double guideExtIncome;
        //昨天新用户的首次推广收益金额
        private double firstBaseIncome;

        public Builder() {
        }

        /**
         * Each call makes a new bean from the current values, so one builder can produce several
         * beans, each a snapshot taken at its own build time.
         */
        public RemainTimeBean build() {
            return new RemainTimeBean(this);
        }


        /**
         * Unlike the other setters this one has no set prefix and reuses the field name.
         */
        public Builder isNeedShow(boolean isNeedShow) {
            this.isNeedShow = isNeedShow;
            return this;
        }


        public Builder setBasicIncome(String basicIncome) {
            this.basicIncome = basicIncome;
            return this;
        }


        public Builder setFirstBaseIncome(double firstBaseIncome) {
            this.firstBaseIncome = firstBaseIncome;
            return this;
        }


        /**
         * Milliseconds, unlike setGuideTime, which takes seconds.
         */
        public Builder setGuideEndMill(long guideEndMill) {
            this.guideEndMill = guideEndMill;
            return this;
        }


        /**
         * Takes the income as an already formatted String, so no rounding happens here; a value
         * such as "1.5" is stored exactly as given.
         */
        public Builder setGuideIncome(String guideIncome) {
            this.guideIncome = guideIncome;
            return this;
        }


        public Builder setGuideIncomeTyp(String guideIncomeTyp) {
            this.guideIncomeTyp = guideIncomeTyp;
            return this;
        }


        /**
         * Seconds, not milliseconds: 90 seconds is passed as 90 here, whereas the same amount in
         * setGuideEndMill's unit would be 90000.
         */
        public Builder setGuideTime(int guideTime) {
            this.guideTime = guideTime;
            return this;
        }


        public Builder setGuideType(String guideType) {
            this.guideType = guideType;
            return this;
        }


        public Builder setMsgExtReard(String msgExtReard) {
            this.msgExtReard = msgExtReard;
            return this;
        }


        public Builder setShowGuide(String showGuide) {
            this.showGuide = showGuide;
            return this;
        }


        public Builder setStatus(String status) {
            this.status = status;
            return this;
        }


        /**
         * Note the lowercase g in setguideExtIncome; callers must use this exact spelling. The
         * value is a double, unlike guideIncome and basicIncome, which are preformatted Strings.
         */
        public Builder setguideExtIncome(double guideExtIncome) {
            this.guideExtIncome = guideExtIncome;
            return this;
        }

    }
}
