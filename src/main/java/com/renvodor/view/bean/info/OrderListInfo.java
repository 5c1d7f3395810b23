/*
 * Response envelope for the order list. Each entry extends Order with fields used only in list
 * rows, and reports a view type so that a multi-type adapter can pick a layout per order state.
 */
package com.renvodor.view.bean.info;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renvodor.model.base.data.OrderState;
import java.util.List;

/**
 * 我的订单列表 (POST /app/order/getOrderList)
 */
public class OrderListInfo {
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * State, the evaluation flag and the places come from the parent Order; only the list-row
     * extras are declared here.
     */
    public static class DataBean extends Order implements MultiItemEntity {
        private int onTheWay;//1 顺路单
        private int outOrderType;//1 美团 2 饿了么 3 饿百
        private String mealNumber;
        private int unlockCode;//0 免签收码
        private String goodsTypeDescription;

        public int getOnTheWay() {
            return onTheWay;
        }

        public int getOutOrderType() {
            return outOrderType;
        }

        public String getMealNumber() {
            return mealNumber;
        }

        public int getUnlockCode() {
            return unlockCode;
        }

        public String getGoodsTypeDescription() {
            return goodsTypeDescription;
        }

        /**
         * 列表条目类型为订单状态, 已签收并已评价的订单为状态 + 100
         */
        @Override
        public int getItemType() {
            // The "1".equals form is null-safe, so a null isEvaluation counts as not evaluated.
            // Example: a SIGNING order with state S and isEvaluation "1" yields S+100, while the
            // same order unevaluated stays S.
            return getState() == OrderState.SIGNING.getType() && "1".equals(getIsEvaluation()) ? getState() + 100 : getState();
        }
    }
}
