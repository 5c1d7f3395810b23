/*
 * Carries an address to be saved. The constructor sets the contact name and mobile, type, latitude
 * and longitude, street number and default flag. A navigation address and extra text can be added
 * afterwards through setters.
 */
package com.renvodor.view.bean.param;

/**
 * 保存或修改常用地址, id 为 null 时新增
 */
public class PostCommonAddressParam {
    /**
     * A boxed Integer rather than int, so the id can be absent as well as hold a value.
     */
    private Integer id;
    private String address;
    private String name;
    private String mobile;
    private int type;
    private double latitude;
    private double longitude;
    private String streetNumber;
    /**
     * isDefault is boxed too, so the caller may pass null here.
     */
    private Integer isDefault;
    private String navAddress;
    /**
     * navAddress and ext stay null unless their setters are called after construction.
     */
    private String ext;

    public PostCommonAddressParam(Integer id, String address, String name, String mobile, int type, double latitude, double longitude, String streetNumber, Integer isDefault) {
        this.id = id;
        this.address = address;
        this.name = name;
        this.mobile = mobile;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.streetNumber = streetNumber;
        this.isDefault = isDefault;
    }

    public void setNavAddress(String navAddress) {
        this.navAddress = navAddress;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
