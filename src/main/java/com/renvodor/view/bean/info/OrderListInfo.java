package com.renvodor.view.bean.info;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renvodor.model.base.data.OrderState;
import java.util.Date;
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

    public static class DataBean implements MultiItemEntity {
        private String id;
        private String orderNo;
        private int state;
        private int step;
        private int style;
        private int onTheWay;//1 顺路单
        private int traffic;
        private String appointDate;
        private Date createTime;
        private String courierId;
        private String courierName;
        private int outOrderType;//1 美团 2 饿了么 3 饿百
        private String mealNumber;
        private String signForCode;
        private int unlockCode;//0 免签收码
        private String isEvaluation;//"1" 已评价
        private String senderName;
        private String senderMobile;
        private String senderExt;//电话后缀
        private String detailSenderAddress;//地点名称
        private String navSenderAddress;//地图地址
        private String senderStreetNumber;
        private double senderLatitude;
        private double senderLongitude;
        private String showSenderMobile;
        private String recipientName;
        private String recipientMobile;
        private String recipientExt;//电话后缀
        private String detailRecipientAddress;//地点名称
        private String navRecipientAddress;//地图地址
        private String recipientStreetNumber;
        private double recipientLatitude;
        private double recipientLongitude;
        private String factPrice;
        private double rewardPrice;
        private double addPrice;
        private String goodsTypeDescription;

        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getState() {
            return state;
        }

        public int getStep() {
            return step;
        }

        public int getStyle() {
            return style;
        }

        public int getOnTheWay() {
            return onTheWay;
        }

        public int getTraffic() {
            return traffic;
        }

        public String getAppointDate() {
            return appointDate;
        }

        public Date getCreateTime() {
            return createTime;
        }

        public String getCourierId() {
            return courierId;
        }

        public String getCourierName() {
            return courierName;
        }

        public int getOutOrderType() {
            return outOrderType;
        }

        public String getMealNumber() {
            return mealNumber;
        }

        public String getSignForCode() {
            return signForCode;
        }

        public int getUnlockCode() {
            return unlockCode;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getSenderMobile() {
            return senderMobile;
        }

        public String getSenderExt() {
            return senderExt;
        }

        public String getDetailSenderAddress() {
            return detailSenderAddress;
        }

        public String getNavSenderAddress() {
            return navSenderAddress;
        }

        public String getSenderStreetNumber() {
            return senderStreetNumber;
        }

        public double getSenderLatitude() {
            return senderLatitude;
        }

        public double getSenderLongitude() {
            return senderLongitude;
        }

        public String getShowSenderMobile() {
            return showSenderMobile;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public String getRecipientMobile() {
            return recipientMobile;
        }

        public String getRecipientExt() {
            return recipientExt;
        }

        public String getDetailRecipientAddress() {
            return detailRecipientAddress;
        }

        public String getNavRecipientAddress() {
            return navRecipientAddress;
        }

        public String getRecipientStreetNumber() {
            return recipientStreetNumber;
        }

        public double getRecipientLatitude() {
            return recipientLatitude;
        }

        public double getRecipientLongitude() {
            return recipientLongitude;
        }

        public String getFactPrice() {
            return factPrice;
        }

        public double getRewardPrice() {
            return rewardPrice;
        }

        public double getAddPrice() {
            return addPrice;
        }

        public String getGoodsTypeDescription() {
            return goodsTypeDescription;
        }

        /**
         * 列表条目类型为订单状态, 已签收并已评价的订单为状态 + 100
         */
        @Override
        public int getItemType() {
            return state == OrderState.SIGNING.getType() && "1".equals(isEvaluation) ? state + 100 : state;
        }
    }
}
