/*
 * Holds a user-profile response: a code and a message, plus a DataBean with money amounts, order
 * counters and int flags. Values are read only through getters; nothing in this class assigns
 * them, so they reach the private fields from outside, for example through deserialization.
 */
package com.renvodor.view.bean.info;

/**
 * 用户基本信息 (POST app/user/getUserinfo)
 */
public class AccountInfo {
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

    /**
     * Any field that is never assigned keeps its Java default: 0 for ints, 0.0f for floats, false
     * for the boolean and null for strings.
     */
    public static class DataBean {
        private int autoElemeOrder;//自动接收饿了么订单
        private int autoMeituanOrder;//自动接收美团订单
        /**
         * Money amounts are floats, which cannot hold most decimal fractions exactly; 0.1 is
         * stored as about 0.100000001, so format the value before display.
         */
        private float balance;//余额
        private int couponNum;
        private int distributing;//配送中订单数
        private String districtDesc;
        private String headPic;
        private int isValidate;//1 已实名认证
        private String loginName;
        private String merchantId;
        private String nickName;
        private String openId;//绑定的微信
        private int points;
        private int sex;//0 保密 1 男 2 女
        /**
         * tradersPassword and hasTradersPassword are separate fields; the getter for the boolean
         * is isHasTradersPassword.
         */
        private String tradersPassword;
        private boolean hasTradersPassword;
        private int unlockCode;
        private int unlockNotification;
        private int unlockPassword;
        private float voucher;//充值金
        private int waitPay;//待支付订单数
        private int waitRush;//待抢单订单数
        private int isOpenClient;//1 已开通商户对账

        public int getAutoElemeOrder() {
            return autoElemeOrder;
        }

        public int getAutoMeituanOrder() {
            return autoMeituanOrder;
        }

        public float getBalance() {
            return balance;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public int getDistributing() {
            return distributing;
        }

        public String getDistrictDesc() {
            return districtDesc;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getIsValidate() {
            return isValidate;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOpenId() {
            return openId;
        }

        public int getPoints() {
            return points;
        }

        public int getSex() {
            return sex;
        }

        public String getTradersPassword() {
            return tradersPassword;
        }

        public boolean isHasTradersPassword() {
            return hasTradersPassword;
        }

        public int getUnlockCode() {
            return unlockCode;
        }

        public int getUnlockNotification() {
            return unlockNotification;
        }

        public int getUnlockPassword() {
            return unlockPassword;
        }

        public float getVoucher() {
            return voucher;
        }

        public int getWaitPay() {
            return waitPay;
        }

        public int getWaitRush() {
            return waitRush;
        }
    }
}
