/*
 * Models the common-address list response and makes each address entry Parcelable, so it can pass
 * between Android components, for example inside an Intent. DataBean writes its ten fields to a
 * Parcel and reads them back in the same order. toPoisBean converts an entry into the nested POI
 * bean type of ReversalLocationInfo. Every field except id has a setter.
 */
package com.renvodor.view.bean.info;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 常用地址列表 (POST /app/commonUseAddress/getCommonUseAddressList)
 */
public class CommonUseAddressListInfo {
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

    /**
     * id has no setter, so within this class only the Parcel constructor assigns it.
     */
    public static class DataBean implements Parcelable {
        private int id;
        private String address;//地点名称
        private String navAddress;//地图地址
        private String streetNumber;//门牌号
        private String name;
        private String mobile;
        private String ext;//电话后缀
        private double latitude;
        private double longitude;
        private int isDefault;//1 默认地址

        /**
         * Leaves every field at its default: null for strings and 0 for numbers.
         */
        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getNavAddress() {
            return navAddress;
        }

        public void setNavAddress(String navAddress) {
            this.navAddress = navAddress;
        }

        public String getStreetNumber() {
            return streetNumber;
        }

        public void setStreetNumber(String streetNumber) {
            this.streetNumber = streetNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        /**
         * Reads must follow writeToParcel exactly: an int, six strings, two doubles, then an int;
         * reading the strings in another order would silently swap, say, address and navAddress.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            address = in.readString();
            navAddress = in.readString();
            streetNumber = in.readString();
            name = in.readString();
            mobile = in.readString();
            ext = in.readString();
            latitude = in.readDouble();
            longitude = in.readDouble();
            isDefault = in.readInt();
        }

        /**
         * Android finds this field by the exact name CREATOR when unparceling, so it must stay
         * public, static and named this way.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Allocates an array of the requested size with every slot null.
                return new DataBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            // writeString accepts null and readString gives it back as null, so absent strings
            // survive the round trip.
            dest.writeString(address);
            dest.writeString(navAddress);
            dest.writeString(streetNumber);
            dest.writeString(name);
            dest.writeString(mobile);
            dest.writeString(ext);
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
            dest.writeInt(isDefault);
        }

        @Override
        public int describeContents() {
            // 0 declares that no file descriptors are written into the parcel.
            return 0;
        }

        /**
         * 地点名称为 POI 名称, 地图地址为 POI 地址, x 为纬度, y 为经度
         */
        public ReversalLocationInfo.ResultBean.PoisBean toPoisBean() {
            ReversalLocationInfo.ResultBean.PoisBean.PointBean pointBean = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
            // For example, a latitude of 31.23 and a longitude of 121.47 give a point with x 31.23
            // and y 121.47; id, streetNumber, name, mobile, ext and isDefault are not carried
            // over.
            pointBean.setX(latitude);
            pointBean.setY(longitude);
            ReversalLocationInfo.ResultBean.PoisBean poisBean = new ReversalLocationInfo.ResultBean.PoisBean();
            poisBean.setName(address);
            poisBean.setAddr(navAddress);
            poisBean.setPoint(pointBean);
            return poisBean;
        }
    }
}
