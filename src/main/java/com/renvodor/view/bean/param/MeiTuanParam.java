/*
 * Mutable request body for Meituan binding details: contact name and mobile, shop name, merchant
 * and shop identifiers, the platform login, and the shop's address, city and province. Every field
 * has a plain getter and setter with no validation, so values are kept exactly as last set, and
 * unset ones stay null.
 */
package com.renvodor.view.bean.param;

/**
 * 美团绑定资料
 */
public class MeiTuanParam {
    private String name;
    /**
     * The fields keep their mixed snake_case and camelCase names as they stand, and each accessor
     * follows its field's name, for example getShop_name.
     */
    private String shop_name;
    private String mobile;
    private String merchant_unique;
    private String shop_unique;
    private String meituanUsername;
    /**
     * The platform password is held as plain text in this object and returned unchanged by its
     * getter.
     */
    private String meituanPassword;
    /**
     * address, city and province are three separate strings; nothing here derives the city or
     * province from the address.
     */
    private String address;
    private String city;
    private String province;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMerchant_unique() {
        return merchant_unique;
    }

    public void setMerchant_unique(String merchant_unique) {
        this.merchant_unique = merchant_unique;
    }

    public String getShop_unique() {
        return shop_unique;
    }

    public void setShop_unique(String shop_unique) {
        this.shop_unique = shop_unique;
    }

    public String getMeituanUsername() {
        return meituanUsername;
    }

    public void setMeituanUsername(String meituanUsername) {
        this.meituanUsername = meituanUsername;
    }

    public String getMeituanPassword() {
        return meituanPassword;
    }

    public void setMeituanPassword(String meituanPassword) {
        this.meituanPassword = meituanPassword;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
