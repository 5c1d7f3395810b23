/*
 * Collects a merchant's application form: shop name, address, leader name, mobile, referral code,
 * and province, city and district. Each field has a plain getter and setter. isNull reports the
 * form as incomplete when any field other than the referral code is missing.
 */
package com.renvodor.view.bean.param;

import android.text.TextUtils;

/**
 * 商户入驻申请
 */
public class MerchantPostParam {
    private String shopName;
    private String address;
    private String leaderName;
    private String mobile;
    /**
     * referralCode is the one field isNull does not check, so it may stay null.
     */
    private String referralCode;
    private String province;
    private String city;
    private String district;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * 推荐码以外的资料有一项为空即为不全
     */
    public boolean isNull() {
        // TextUtils.isEmpty is true for both null and "", so a field that was never set counts as
        // missing. A form with everything filled but district empty returns true, while an empty
        // referralCode alone returns false. Text of only spaces is not empty and passes.
        return TextUtils.isEmpty(shopName) || TextUtils.isEmpty(address) || TextUtils.isEmpty(leaderName)
                || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(province) || TextUtils.isEmpty(city)
                || TextUtils.isEmpty(district);
    }
}
