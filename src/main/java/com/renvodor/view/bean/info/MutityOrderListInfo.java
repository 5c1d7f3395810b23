package com.renvodor.view.bean.info;

import android.text.TextUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 暂存订单列表 (POST /app/order/getTempOrderList)
 */
public class MutityOrderListInfo {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private String payPrice;//合计

        public List<ListBean> getList() {
            return list;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public static class ListBean implements MultiItemEntity {
            private String orderNo;
            private String senderName;
            private String senderMobile;
            private String senderExt;//电话后缀
            private String detailSenderAddress;//地点名称
            private String navSenderAddress;//地图地址
            private String senderStreetNumber;
            private double senderLatitude;
            private double senderLongitude;
            private String recipientName;
            private String recipientMobile;
            private String recipientExt;//电话后缀
            private String detailRecipientAddress;//地点名称
            private String navRecipientAddress;//地图地址
            private String recipientStreetNumber;
            private double recipientLatitude;
            private double recipientLongitude;
            private double distance;
            private String price;
            private String factPrice;
            private String goodsTypePriceDescription;
            private String nightPrice;
            private String holidayPrice;
            private String weatherPrice;
            private String cashCouponPrice;
            private String vipCouponPrice;
            private int itemType;//0 批量单 1 顺路单
            private boolean delete;//删除模式下已选中
            private boolean isDeleteMode;

            public String getOrderNo() {
                return orderNo;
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

            public double getDistance() {
                return distance;
            }

            public String getPrice() {
                return price;
            }

            public String getFactPrice() {
                return factPrice;
            }

            public String getGoodsTypePriceDescription() {
                return goodsTypePriceDescription;
            }

            public String getNightPrice() {
                return nightPrice;
            }

            public String getHolidayPrice() {
                return holidayPrice;
            }

            public String getWeatherPrice() {
                return weatherPrice;
            }

            public String getCashCouponPrice() {
                return cashCouponPrice;
            }

            public String getVipCouponPrice() {
                return vipCouponPrice;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public boolean isDelete() {
                return delete;
            }

            public void setDelete(boolean delete) {
                this.delete = delete;
            }

            public boolean getIsDeleteMode() {
                return isDeleteMode;
            }

            public void setIsDeleteMode(boolean isDeleteMode) {
                this.isDeleteMode = isDeleteMode;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public String showSenderAddress() {
                return joinAddress(detailSenderAddress, senderStreetNumber);
            }

            public String showRecipientAddress() {
                return joinAddress(detailRecipientAddress, recipientStreetNumber);
            }

            public String showSenderPhone() {
                return joinPhone(senderMobile, senderExt);
            }

            public String showRecipientPhone() {
                return joinPhone(recipientMobile, recipientExt);
            }

            private static String joinAddress(String address, String streetNumber) {
                return String.format("%s %s", TextUtils.isEmpty(address) ? "" : address,
                        TextUtils.isEmpty(streetNumber) ? "" : streetNumber).trim();
            }

            private static String joinPhone(String mobile, String ext) {
                return (TextUtils.isEmpty(mobile) ? "" : mobile) + (TextUtils.isEmpty(ext) ? "" : "_" + ext);
            }
        }
    }
}
