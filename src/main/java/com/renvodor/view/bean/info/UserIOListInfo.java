/*
 * Response envelope for income or expense detail rows. The client fills in entityType after
 * parsing, and it then serves as the adapter view type, so one adapter can lay out income and
 * expense rows differently.
 */
package com.renvodor.view.bean.info;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 收支明细 (POST /app/clientIncome/getClientIncomeList)
 */
public class UserIOListInfo {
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

    public static class DataBean implements MultiItemEntity {
        private int type;
        private String typeDescription;
        private String orderNo;
        private String createDate;
        private String price;
        private int entityType;//0 收入 1 支出, 由请求决定

        public int getType() {
            return type;
        }

        public String getTypeDescription() {
            return typeDescription;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getPrice() {
            return price;
        }

        public int getEntityType() {
            return entityType;
        }

        /**
         * Call this on each row before display. Until then entityType is 0, so every row reports
         * the income layout.
         */
        public void setEntityType(int entityType) {
            this.entityType = entityType;
        }

        @Override
        public int getItemType() {
            // The view type comes from entityType alone, not from the server's type field.
            // Example: a row set to 1 uses the expense layout whatever its type.
            return entityType;
        }
    }
}
