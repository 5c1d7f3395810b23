/*
 * Holds one delivery address: a POI, a door-number detail, contact name, phone, phone extension
 * and shop type, plus an emptiness flag. It travels between Android components as a Parcelable, so
 * writeToParcel and the Parcel constructor must handle the seven values in the same order.
 * toAddressModel builds one from a saved common-address record, and showAddress and showNameTel
 * turn it into display strings.
 */
package com.renvodor.view.bean.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.info.ReversalLocationInfo;

/**
 * 记录送的地址
 */

public class AddressModel implements Parcelable {
    /**
     * Reads values back in exactly the order writeToParcel wrote them: flag byte, POI, then five
     * strings. Reordering either side shifts every later field.
     */
    protected AddressModel(Parcel in) {
        isNull = in.readByte() != 0;
        mPoisBean = in.readParcelable(ReversalLocationInfo.ResultBean.PoisBean.class.getClassLoader());
        mAddressDetail = in.readString();
        mName = in.readString();
        mTel = in.readString();
        mTelExtension = in.readString();
        mShopType = in.readString();

    }

    /**
     * Android calls this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel in) {
            return new AddressModel(in);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };

    /**
     * 是否为空数据
     */
    private boolean isNull = true;

    /**
     * POI信息
     */
    private ReversalLocationInfo.ResultBean.PoisBean mPoisBean;

    /**
     * 门牌号
     */
    private String mAddressDetail;

    /**
     * 名字
     */
    private String mName;

    /**
     * 电话
     */
    private String mTel;

    /**
     * 电话后缀
     */
    private String mTelExtension;
    /**
     * 店铺类型
     */
    private String mShopType;

    /**
     * Leaves isNull at its default of true and mShopType as null. Callers change them afterwards
     * through setNull and setShopType.
     */
    public AddressModel(ReversalLocationInfo.ResultBean.PoisBean poisBean, String addressDetail, String name, String tel, String extension) {
        this.mPoisBean = poisBean;
        this.mAddressDetail = addressDetail;
        this.mName = name;
        this.mTel = tel;
        this.mTelExtension = extension;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is sent as one byte, 1 for true and 0 for false, which matches the != 0 test
        // on read.
        dest.writeByte((byte) (isNull ? 1 : 0));
        dest.writeParcelable(mPoisBean, flags);
        dest.writeString(mAddressDetail);
        dest.writeString(mName);
        dest.writeString(mTel);
        dest.writeString(mTelExtension);
        dest.writeString(mShopType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isNull() {
        return isNull;
    }

    public void setNull(boolean aNull) {
        isNull = aNull;
    }

    public ReversalLocationInfo.ResultBean.PoisBean getPoisBean() {
        return mPoisBean;
    }

    public void setPoisBean(ReversalLocationInfo.ResultBean.PoisBean poisBean) {
        this.mPoisBean = poisBean;
    }

    /**
     * Two models are equal when their POIs are equal under PoisBean.equals, whatever their name,
     * phone, detail or shop type. The other model's POI must be non-null, because equals is called
     * on it.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AddressModel)) {
            return false;
        }

        AddressModel addressModel = (AddressModel) obj;
        return addressModel.mPoisBean.equals(this.mPoisBean);
    }

    public String getAddressDetail() {
        return mAddressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.mAddressDetail = addressDetail;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getTel() {
        return mTel;
    }

    public void setTel(String tel) {
        this.mTel = tel;
    }

    public void setmTelExtension(String mTelExtension) {
        this.mTelExtension = mTelExtension;
    }

    public String getmTelExtension() {
        return mTelExtension;
    }

    public String getShopType() {
        return mShopType;
    }

    public void setShopType(String mShopType) {
        this.mShopType = mShopType;
    }

    @Override
    public String toString() {
        return "AddressModel{" +
                "isNull=" + isNull +
                ", mPoisBean=" + mPoisBean +
                ", mAddressDetail='" + mAddressDetail + '\'' +
                ", mName='" + mName + '\'' +
                ", mTel='" + mTel + '\'' +
                ", mTelExtension='" + mTelExtension + '\'' +
                ", mShopType='" + mShopType + '\'' +
                '}';
    }

    /**
     * Copies the coordinates into a new point, the address into the POI name and the navigation
     * address into addr. It then passes street number, name, mobile and extension to the
     * five-argument constructor, so shop type stays null and isNull stays true.
     */
    public static AddressModel toAddressModel(CommonUseAddressListInfo.DataBean data) {
        ReversalLocationInfo.ResultBean.PoisBean.PointBean pointBean = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
        pointBean.setX(data.getLatitude());//x为纬度
        pointBean.setY(data.getLongitude());//y为经度
        ReversalLocationInfo.ResultBean.PoisBean poisBean = new ReversalLocationInfo.ResultBean.PoisBean();
        poisBean.setName(data.getAddress());
        poisBean.setPoint(pointBean);
        poisBean.setAddr(data.getNavAddress());
        return new AddressModel(poisBean, data.getStreetNumber(), data.getName(), data.getMobile(), data.getExt());
    }

    /**
     * Joins the POI name and the detail with one space, then trims, so an empty part leaves no
     * stray space. An empty name with detail "Room 3" gives "Room 3", and two empty parts give "".
     * The POI must be set, because its name is read directly.
     */
    public String showAddress() {
        String addrBody = getPoisBean().getName();
        String addressDetail = getAddressDetail();
        return String.format("%s %s", (TextUtils.isEmpty(addrBody) ? "" : addrBody),
                (TextUtils.isEmpty(addressDetail) ? "" : addressDetail)).trim();
    }

    /**
     * Gives name, space, phone, then the extension after an underscore, and an empty name becomes
     * the placeholder 未命名. Name "N", phone "123" and extension "45" give "N 123_45"; without the
     * extension the result is "N 123".
     */
    public String showNameTel() {
        return String.format("%s %s%s", (TextUtils.isEmpty(mName) ? "未命名" : mName),
                (TextUtils.isEmpty(mTel) ? "" : mTel),
                (TextUtils.isEmpty(mTelExtension) ? "" : "_" + mTelExtension)).trim();
    }
}
