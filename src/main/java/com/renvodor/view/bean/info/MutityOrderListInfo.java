/*
 * Holds a list of stored orders with their combined pay price. Each ListBean adds prices and list
 * state to the addresses and contacts inherited from OrderPlaces, and implements MultiItemEntity
 * so a BaseRecyclerViewAdapterHelper multi-type adapter can choose a layout from getItemType. The
 * show methods join those inherited fields into display strings.
 */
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

        public static class ListBean extends OrderPlaces implements MultiItemEntity {
            /**
             * Primitive, so 0.0 when unset, while every price below is a String.
             */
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
            /**
             * Set per item through setIsDeleteMode, so every row of a list has to be updated to
             * switch modes.
             */
            private boolean isDeleteMode;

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
                // Returns 0 until setItemType is called, so an item never set explicitly counts as
                // type 0.
                return itemType;
            }

            public String showSenderAddress() {
                // Uses inherited address parts; the result is the detail address and street number
                // separated by one space.
                return joinAddress(getDetailSenderAddress(), getSenderStreetNumber());
            }

            public String showRecipientAddress() {
                return joinAddress(getDetailRecipientAddress(), getRecipientStreetNumber());
            }

            public String showSenderPhone() {
                // Joins mobile and extension with an underscore; see joinPhone for empty parts.
                return joinPhone(getSenderMobile(), getSenderExt());
            }

            public String showRecipientPhone() {
                return joinPhone(getRecipientMobile(), getRecipientExt());
            }

            private static String joinAddress(String address, String streetNumber) {
                // Empty or null parts become "" before formatting, and trim drops the leftover
                // space: ("Main Rd", "12") gives "Main Rd 12", (null, "12") gives "12", and two
                // empty parts give "". Whitespace inside the parts is kept.
                return String.format("%s %s", TextUtils.isEmpty(address) ? "" : address,
                        TextUtils.isEmpty(streetNumber) ? "" : streetNumber).trim();
            }

            private static String joinPhone(String mobile, String ext) {
                // An empty mobile still yields the extension with its separator: ("", "7") gives
                // "_7", while ("m", null) gives "m" with no underscore.
                return (TextUtils.isEmpty(mobile) ? "" : mobile) + (TextUtils.isEmpty(ext) ? "" : "_" + ext);
            }
        }
    }
}
