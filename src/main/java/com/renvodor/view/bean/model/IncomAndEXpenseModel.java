/*
 * Pairs a total with a list of entries. The list is stored as the reference passed in.
 */
package com.renvodor.view.bean.model;

import com.renvodor.view.bean.info.UserIOListInfo;

import java.math.BigDecimal;
import java.util.List;

public class IncomAndEXpenseModel {

    public IncomAndEXpenseModel(double sum, List<UserIOListInfo.DataBean> list) {
        this.sum = sum;
        this.list = list;
    }

    private double sum;

    private List<UserIOListInfo.DataBean> list;

    public double getSum() {
        // Rounds half-down to two decimals on the double's exact value; for example, 10.125 gives
        // 10.12. The stored sum keeps its full precision.
        return new BigDecimal(sum).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public List<UserIOListInfo.DataBean> getList() {
        return list;
    }

    public void setList(List<UserIOListInfo.DataBean> list) {
        this.list = list;
    }
}
