/*
 * Holds one merchant entry of a list: id, user type, name, address, leader name and mobile, each
 * read-only through a getter.
 */
package com.renvodor.view.bean.info;

/**
 * 商户 (POST app/user/getAllMerchantSubset 的 data 列表项)
 */
public class MerchantListInfo {
    private int id;
    private int userType;
    private String name;
    private String address;
    private String leaderName;
    private String mobile;

    public int getId() {
        return id;
    }

    public int getUserType() {
        return userType;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public String getMobile() {
        return mobile;
    }
}
