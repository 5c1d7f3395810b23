/*
 * Holds one order's full detail on top of the sender and recipient fields inherited from
 * OrderPlaces: state, style, payment, courier position, price parts and sign-for data. Every field
 * here has only a getter. printState compares the numeric state with OrderState types and maps it
 * to the code string of the list page the order belongs to.
 */
package com.renvodor.view.bean.info;

import com.renvodor.model.base.data.OrderState;
import java.util.Date;
import java.util.List;

/**
 * 订单详情
 */
public class Order extends OrderPlaces {
    private String id;
    /**
     * Compared against OrderState type values in printState; nothing else in this class interprets
     * the raw number.
     */
    private int state;
    private int step;
    private int style;//0 快送 1 快取 2 快买
    private int traffic;//0 骑行 1 驾车 2 步行
    private int payType;//0 充值金 1 余额 2 微信 3 支付宝
    private String appointDate;//预约时间, 空为实时
    /**
     * These are java.util.Date, while appointDate is a String, so the two need different
     * formatting.
     */
    private Date createTime;
    private Date payTime;
    private Date cancelTime;
    private String info;//取消原因
    private String showSenderMobile;
    private String showRecipientMobile;
    private String courierId;
    private String courierName;
    private String courierMobile;
    private double courierLat;
    private double courierLng;
    private double distance;//米
    private String factPrice;//实付
    private String sendPrice;
    private String expressTypePrice;
    /**
     * Surcharges are doubles while sendPrice, factPrice and the coupon prices are Strings, so
     * totals that mix them need parsing first; nothing here checks that the parts add up to
     * factPrice.
     */
    private double nightPrice;
    private double holidayPrice;
    private double weatherPrice;
    private String cashCouponPrice;
    private String vipCouponPrice;
    private double addPrice;//小费
    private double rewardPrice;//打赏
    private String goodsTypePriceDescription;
    private String remarks;
    private List<String> photos;
    private String signForCode;//签收码
    private String isEvaluation;//"1" 已评价

    public String getId() {
        return id;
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

    public int getTraffic() {
        return traffic;
    }

    public int getPayType() {
        return payType;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getPayTime() {
        return payTime;
    }

    public Date getCancelTime() {
        return cancelTime;
    }

    public String getInfo() {
        return info;
    }

    public String getShowSenderMobile() {
        return showSenderMobile;
    }

    public String getShowRecipientMobile() {
        return showRecipientMobile;
    }

    public String getCourierId() {
        return courierId;
    }

    public String getCourierName() {
        return courierName;
    }

    public String getCourierMobile() {
        return courierMobile;
    }

    public double getCourierLat() {
        return courierLat;
    }

    public double getCourierLng() {
        return courierLng;
    }

    public double getDistance() {
        return distance;
    }

    public String getFactPrice() {
        return factPrice;
    }

    public String getSendPrice() {
        return sendPrice;
    }

    public String getExpressTypePrice() {
        return expressTypePrice;
    }

    public double getNightPrice() {
        return nightPrice;
    }

    public double getHolidayPrice() {
        return holidayPrice;
    }

    public double getWeatherPrice() {
        return weatherPrice;
    }

    public String getCashCouponPrice() {
        return cashCouponPrice;
    }

    public String getVipCouponPrice() {
        return vipCouponPrice;
    }

    public double getAddPrice() {
        return addPrice;
    }

    public double getRewardPrice() {
        return rewardPrice;
    }

    public String getGoodsTypePriceDescription() {
        return goodsTypePriceDescription;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public String getSignForCode() {
        return signForCode;
    }

    /**
     * A String, not a boolean; compare it with equals, since == on Strings compares references.
     */
    public String getIsEvaluation() {
        return isEvaluation;
    }

    /**
     * 订单所属的列表页状态: "0" 待支付, "1" 待接单, "2" 进行中, "4" 已完成, "5" 已取消
     */
    public String printState() {
        // The checks run in this order and the first match wins; each OrderState type is read
        // through getType on every call.
        if (state == OrderState.UNPAID.getType()) {
            return "0";
        }
        if (state == OrderState.UNRECEIPT.getType()) {
            return "1";
        }
        if (state == OrderState.SIGNING.getType()) {
            return "4";
        }
        if (state == OrderState.CLEAN.getType()) {
            return "5";
        }
        // Every state not matched above lands in "2", and no path returns "3". For example, a
        // state equal to OrderState.SIGNING's type gives "4", and any other unlisted number gives
        // "2".
        return "2";
    }
}
