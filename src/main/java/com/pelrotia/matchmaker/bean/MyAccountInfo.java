/*
 * Wraps one Income record behind a getter and setter, and income is null until it is set. Income
 * keeps balance as an int but both withdrawal amounts as strings, so callers must parse those
 * before doing arithmetic with them.
 */
package com.pelrotia.matchmaker.bean;

public class MyAccountInfo {

    private Income income;

    public Income getIncome() {
        return income;
    }

    public void setIncome(Income income) {
        this.income = income;
    }

    public static class Income {

        private int balance;
        private String remainder_withdraw;
        private String today_withdraw;

        public int getBalance() {
            return balance;
        }

        public String getRemainder_withdraw() {
            return remainder_withdraw;
        }

        public String getToday_withdraw() {
            return today_withdraw;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setRemainder_withdraw(String remainder_withdraw) {
            this.remainder_withdraw = remainder_withdraw;
        }

        public void setToday_withdraw(String today_withdraw) {
            this.today_withdraw = today_withdraw;
        }
    }
}
