/*
 * Income or expense total response; only the summed amount is exposed, as a double.
 */
package com.renvodor.view.bean.info;

/**
 * 收支总和 (POST /app/clientIncome/getClientIncomeSum)
 */
public class UserIOInfo {
    private String code;
    private String message;
    private double data;

    public double getData() {
        return data;
    }
}
