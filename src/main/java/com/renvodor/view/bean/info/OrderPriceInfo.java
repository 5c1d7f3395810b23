/*
 * Response envelope for a price calculation whose data is a price breakdown that can be passed
 * between Android components. The breakdown is written to a Parcel and read back field by field in
 * one fixed order, so writeToParcel and the Parcel constructor must stay in step.
 */
package com.renvodor.view.bean.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 价格计算 (POST /app/order/calculate)
 */
public class OrderPriceInfo {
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

    public static class DataBean implements Parcelable {
        /**
         * Amounts are kept as strings exactly as received; nothing in this class parses, sums or
         * checks them.
         */
        private String price;
        private String factPrice;//实付
        private String sendPrice;
        private String expressTypePrice;
        private String nightPrice;
        private String holidayPrice;
        private String weatherPrice;
        private String cashCouponPrice;
        private String vipCouponPrice;
        private int distance;//米
        private int traffic;//0 骑行 1 驾车 2 步行

        /**
         * A public no-arg constructor alongside the Parcel one, so instances can still be created
         * without a Parcel.
         */
        public DataBean() {
        }

        public String getPrice() {
            return price;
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

        public int getDistance() {
            return distance;
        }

        public int getTraffic() {
            return traffic;
        }

        /**
         * Reads the nine strings, then distance, then traffic, in exactly the order writeToParcel
         * writes them. A new field must go at the same position in both methods, or every later
         * value shifts into the wrong field.
         */
        protected DataBean(Parcel in) {
            price = in.readString();
            factPrice = in.readString();
            sendPrice = in.readString();
            expressTypePrice = in.readString();
            nightPrice = in.readString();
            holidayPrice = in.readString();
            weatherPrice = in.readString();
            cashCouponPrice = in.readString();
            vipCouponPrice = in.readString();
            distance = in.readInt();
            traffic = in.readInt();
        }

        /**
         * Android finds this static CREATOR by name to rebuild single instances and arrays when
         * unparcelling.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Writes the nine price strings, then distance in metres and the traffic mode. A null
         * string is written as null and reads back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(price);
            dest.writeString(factPrice);
            dest.writeString(sendPrice);
            dest.writeString(expressTypePrice);
            dest.writeString(nightPrice);
            dest.writeString(holidayPrice);
            dest.writeString(weatherPrice);
            dest.writeString(cashCouponPrice);
            dest.writeString(vipCouponPrice);
            dest.writeInt(distance);
            dest.writeInt(traffic);
        }

        @Override
        public int describeContents() {
            // Zero, because no file descriptors are among the parcelled contents.
            return 0;
        }
    }
}
