/*
 * Holds a wallet balance and its recharge, withdrawal, income and expenditure totals as doubles.
 * Setters store the raw values, and each getter rounds to two decimal places with half-down
 * rounding on the exact binary value.
 */
package com.renvodor.view.bean.model;

import java.math.BigDecimal;

//存储用户钱包的实体类
public class UserPocketModel {

    public UserPocketModel(double balance, double recharge, double withdrawal, double income, double expenditure) {
        this.balance = balance;
        this.recharge = recharge;
        this.withdrawal = withdrawal;
        this.income = income;
        this.expenditure = expenditure;
    }

    private double balance;//钱包余额

    private double recharge;//充值总额

    private double withdrawal;//提现总额

    private double income;//收入总额

    private double expenditure;//支出总额

    public double getBalance() {
        // new BigDecimal(double) keeps the double's exact binary value. So 2.675, which is stored
        // just below 2.675, yields 2.67, and an exact tie such as 0.125 rounds down to 0.12. NaN
        // or infinity throws NumberFormatException.
        return new BigDecimal(balance).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getRecharge() {
        return new BigDecimal(recharge).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public void setRecharge(double recharge) {
        this.recharge = recharge;
    }

    public double getWithdrawal() {
        return new BigDecimal(withdrawal).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public void setWithdrawal(double withdrawal) {
        this.withdrawal = withdrawal;
    }

    public double getIncome() {
        return new BigDecimal(income).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getExpenditure() {
        return new BigDecimal(expenditure).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public void setExpenditure(double expenditure) {
        this.expenditure = expenditure;
    }
}
