/*
 * Keeps paid-message reward records and prices them. getMoney sends each record through
 * processItem, removes the records flagged for removal and sums the rest. process pairs that total
 * with the stage time of the newest record. The list is a CopyOnWriteArrayList, so its iterators
 * read a snapshot and removals inside the loops do not disturb them.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import com.pelrotia.matchmaker.util.TimeUtil;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProcessPayMessage {
    /**
     * Last rounded total that differed from the one before it; starts at 0.0, so a first total of
     * 0 counts as a repeat.
     */
    private double preMoney;
    public CopyOnWriteArrayList<PayMessageListBean.PayMessageBean> data;

    public ProcessPayMessage() {
        this.data = new CopyOnWriteArrayList<>();
    }

    /**
     * processItem sets money, isTimeOut and isRemove; getMoney sets money, isTimeOut and isRepeat,
     * and always passes isRemove as false.
     */
    public static class GetMoneyResult {

        public boolean isTimeOut;
        public double money;
        public boolean isRepeat;
        public boolean isRemove;

        public GetMoneyResult(double money, boolean isTimeOut, boolean isRepeat, boolean isRemove) {
            this.isTimeOut = isTimeOut;
            this.money = money;
            this.isRepeat = isRepeat;
            this.isRemove = isRemove;
        }
    }

    public static class MessageResultBean {

        public double price;
        public boolean isTimeOut;
        /**
         * Stage length in seconds, 60 when no stage applies; endTime is that stage's expiry, else
         * 0.
         */
        public int time;
        public long endTime;

        public MessageResultBean() {
        }
    }

    public void clearData() {
        this.data.clear();
    }

    public void removeAll() {
        this.data.clear();
    }


    public void removeData(PayMessageListBean.PayMessageBean bean) {
        this.data.remove(bean);
    }

    public void addData(PayMessageListBean.PayMessageBean bean) {
        this.data.add(bean);
    }

    public void addData(List<PayMessageListBean.PayMessageBean> data) {
        this.data.addAll(data);
    }

    /**
     * Scans every record and returns true if any is flagged isFristPayMessage; returns false on an
     * empty list.
     */
    public boolean checkFirstPayMsg() {
        Iterator<PayMessageListBean.PayMessageBean> iterator = this.data.iterator();
        boolean isHas = false;
        while (iterator.hasNext()) {
            if (iterator.next().isFristPayMessage) {
                isHas = true;
            }
        }
        return isHas;
    }


    public void removeFristPayMsgData() {
        Iterator<PayMessageListBean.PayMessageBean> iterator = this.data.iterator();
        while (iterator.hasNext()) {
            PayMessageListBean.PayMessageBean payMessageBean = iterator.next();
            if (payMessageBean.isFristPayMessage) {
                this.data.remove(payMessageBean);
            }
        }
    }

    /**
     * 获得最新一条付费信息
     */
    public PayMessageListBean.PayMessageBean getData() {
        // Both addData overloads append, so the last element is the newest record.
        if (this.data.size() > 0) {
            CopyOnWriteArrayList<PayMessageListBean.PayMessageBean> copyOnWriteArrayList = this.data;
            return copyOnWriteArrayList.get(copyOnWriteArrayList.size() - 1);
        }
        return null;
    }

    public MessageResultBean process() {
        // getMoney runs first so records past the removal limit are gone before getTime picks the
        // newest one.
        GetMoneyResult result = getMoney();
        MessageResultBean resultBean = new MessageResultBean();
        resultBean.price = result.money;
        resultBean.isTimeOut = result.isTimeOut;
        getTime(resultBean);
        return resultBean;
    }

    private void getTime(MessageResultBean resultBean) {
        PayMessageListBean.PayMessageBean dataBean = getData();
        int millTime = 60;
        long endTime = 0;
        // Only the newest record is checked, short stage before long; an empty list or no live
        // stage leaves 60 seconds and endTime 0.
        if (dataBean == null) {
            // 没有付费消息时使用默认时间
        } else if (TimeUtil.isWithinSeconds(dataBean.shortStageTime + 1, dataBean.oneMinExpMill)) {
            millTime = dataBean.shortStageTime;
            endTime = dataBean.oneMinExpMill;
        } else if (TimeUtil.isWithinSeconds(dataBean.longStageTime + 1, dataBean.oneHourExpMill)) {
            millTime = dataBean.longStageTime;
            endTime = dataBean.oneHourExpMill;
        }
        resultBean.time = millTime;
        resultBean.endTime = endTime;
    }

    /**
     * 计算付费信息的价格
     */
    public GetMoneyResult getMoney() {
        Iterator<PayMessageListBean.PayMessageBean> iterator = this.data.iterator();
        double totalMoney = 0.0d;
        // Becomes false once any kept record is not timed out, so an empty list gives total 0 with
        // isTimeOut true.
        boolean isTimeOut = true;
        boolean isRepeat = false;
        while (iterator.hasNext()) {
            PayMessageListBean.PayMessageBean bean = iterator.next();
            GetMoneyResult result = processItem(bean);
            if (result.isRemove) {
                this.data.remove(bean);
            } else {
                // For example, a short-stage record with baseIncome 0.1 and oneMinReward 0.2 adds
                // 0.3, and a lapsed one with baseIncome 0.1 adds 0.1, giving 0.4 with isTimeOut
                // false.
                totalMoney += result.money;
                if (!result.isTimeOut) {
                    isTimeOut = false;
                }
            }
        }
        // Rounds to 3 places half-up. For example, 0.1 + 0.2 = 0.30000000000000004
        // becomes 0.3.
        BigDecimal bigDecimal = new BigDecimal(totalMoney);
        double roundedTotal = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        // A repeat leaves preMoney unchanged; any other total replaces it.
        if (this.preMoney == roundedTotal) {
            isRepeat = true;
        }
        if (!isRepeat) {
            this.preMoney = roundedTotal;
        }
        return new GetMoneyResult(roundedTotal, isTimeOut, isRepeat, false);
    }

    private GetMoneyResult processItem(PayMessageListBean.PayMessageBean bean) {
        boolean isTimeOut;
        boolean isRemove;
        double money = 0.0d;
        // A first-paid-message record is priced by its guide window alone: fristPayMessageReward
        // inside it, else baseIncome as timed out; it is never removed here.
        if (bean.isFristPayMessage) {
            boolean withinGuideTime = TimeUtil.isWithinSeconds(bean.fristGuideTime, bean.fristPayMessageEndTime);
            if (!withinGuideTime) {
                isTimeOut = true;
                money = 0.0d + bean.baseIncome;
                isRemove = false;
            } else {
                money = 0.0d + bean.fristPayMessageReward;
                isTimeOut = false;
                isRemove = false;
            }
        } else if (TimeUtil.isWithinSeconds(bean.shortStageTime + 1, bean.oneMinExpMill)) {
            // Stage rewards are added on top of baseIncome.
            money = 0.0d + bean.baseIncome + bean.oneMinReward;
            isTimeOut = false;
            isRemove = false;
        } else if (TimeUtil.isWithinSeconds(bean.longStageTime + 1, bean.oneHourExpMill)) {
            money = 0.0d + bean.baseIncome + bean.oneHourReward;
            isTimeOut = false;
            isRemove = false;
        } else {
            // Past both stages, the record's age is measured from oneMinExpMill; until the limit
            // the record still earns baseIncome, marked as timed out.
            isTimeOut = false;
            // 超过 23 小时 59 分钟的消息被移除
            isRemove = System.currentTimeMillis() - bean.oneMinExpMill > 86340000;
            if (!isRemove) {
                isTimeOut = true;
                money = 0.0d + bean.baseIncome;
            }
        }
        return new GetMoneyResult(money, isTimeOut, false, isRemove);
    }
}
