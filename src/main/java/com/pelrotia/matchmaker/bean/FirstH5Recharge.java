/*
 * Holds first-recharge data: a Config with sale and total prices, an offSale flag and a list of
 * Ornaments, plus rewardStatus and rewardIndex. Config, Ornaments and ExtFirst are non-static
 * inner classes, so each instance is tied to an enclosing one, and creating them in Java code
 * needs an outer object, as in recharge.new Config(). The toString methods chain, each appending
 * its nested objects, and StringBuilder writes null ones as the text null.
 */
package com.pelrotia.matchmaker.bean;

import java.util.ArrayList;

/**
 * 首充信息
 */
public class FirstH5Recharge {




    public Config config;
    public boolean rewardStatus; //1 是已领取
    public int rewardIndex;

    /**
     * rewardIndex is left out of the printed text; only config and rewardStatus appear.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("FirstH5Recharge{");
        sb.append("config=").append(config);
        sb.append(", rewardStatus=").append(rewardStatus);
        sb.append('}');
        return sb.toString();
    }


    public class Config{

        public String id;//产品id

        public double salePrice;
        public double totalPrice;

        public boolean offSale;

        public ArrayList<Ornaments> ornaments; //装扮详情


        /**
         * Opens with the same FirstH5Recharge{ label as the outer class, so a full print reads
         * FirstH5Recharge{config=FirstH5Recharge{id='…', …}, rewardStatus=false}.
         */
        @Override
        public String toString() {

            StringBuilder sb = new StringBuilder();
            sb.append("FirstH5Recharge{");
            sb.append("id='").append(id).append('\'');

            sb.append(", salePrice=").append(salePrice);
            sb.append(", totalPrice=").append(totalPrice);

            sb.append(", offSale=").append(offSale);
            // The list's own toString wraps entries in brackets and calls each Ornaments.toString,
            // which in turn prints its ExtFirst.
            sb.append(", ornaments=").append(ornaments);
            sb.append('}');
            return sb.toString();
        }



        public class Ornaments{
            public int type;
            public int id;//装扮id

            public String name;//装扮名称
            public String url;//装扮预览图
            public boolean product;
            public ExtFirst ext;

            @Override
            public String toString() {

                StringBuilder sb = new StringBuilder();
                sb.append("Ornaments{");
                sb.append("type=").append(type);
                sb.append(", id=").append(id);

                sb.append(", name='").append(name).append('\'');
                sb.append(", url='").append(url).append('\'');
                sb.append(", product=").append(product);
                sb.append(", ext=").append(ext);
                sb.append('}');
                return sb.toString();
            }
        }

        public class ExtFirst{

            public int chargeLove;
            public int rewardLove;
            public int expireTimes;

            @Override
            public String toString() {

                StringBuilder sb = new StringBuilder();
                sb.append("ExtFirst{");
                sb.append("chargeLove=").append(chargeLove);
                sb.append(", rewardLove=").append(rewardLove);
                sb.append(", expireTimes=").append(expireTimes);
                sb.append('}');
                return sb.toString();
            }
        }


    }

}
