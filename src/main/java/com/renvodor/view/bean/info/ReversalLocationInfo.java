/*
 * Reverse-geocoding response: a status and a result holding nearby points of interest. Each point
 * of interest can travel through a Parcel. Two entries with the same name, address and coordinates
 * compare equal, so equal entries collapse in hash-based collections. The optional point is
 * parcelled behind a presence byte, so a null point survives the round trip as null.
 */
package com.renvodor.view.bean.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import java.util.List;

/**
 * 逆地理编码 (GET /geocoder/v2/)
 */
public class ReversalLocationInfo {
    private int status;
    private ResultBean result;

    public static class ResultBean {
        private List<PoisBean> pois;

        public static class PoisBean implements Parcelable {
            private String name;
            private String addr;
            private int distance;
            private PointBean point;

            /**
             * The no-arg constructor lets a point of interest be created and filled through
             * setters outside the Parcel path.
             */
            public PoisBean() {
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public PointBean getPoint() {
                return point;
            }

            public void setPoint(PointBean point) {
                this.point = point;
            }

            /**
             * Mirrors writeToParcel: name, addr and distance, then one flag byte. Only a non-zero
             * flag is followed by x and y, so a null point comes back null rather than as (0, 0).
             */
            protected PoisBean(Parcel in) {
                name = in.readString();
                addr = in.readString();
                distance = in.readInt();
                if (in.readByte() != 0) {
                    point = new PointBean();
                    point.setX(in.readDouble());
                    point.setY(in.readDouble());
                }
            }

            public static final Creator<PoisBean> CREATOR = new Creator<PoisBean>() {
                @Override
                public PoisBean createFromParcel(Parcel in) {
                    return new PoisBean(in);
                }

                @Override
                public PoisBean[] newArray(int size) {
                    return new PoisBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The field order here must match the Parcel constructor exactly.
                dest.writeString(name);
                dest.writeString(addr);
                dest.writeInt(distance);
                // The presence byte is 0 for no point, or 1 followed by x and y. Without it, the
                // reader could not tell a missing point from one at (0, 0).
                dest.writeByte((byte) (point == null ? 0 : 1));
                if (point != null) {
                    dest.writeDouble(point.getX());
                    dest.writeDouble(point.getY());
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * 名称、地址和坐标相同即为同一地点
             */
            @Override
            public boolean equals(Object obj) {
                // A same-reference shortcut taken before any field is compared.
                if (this == obj) {
                    return true;
                }
                // instanceof is false for null, so equals(null) returns false.
                if (!(obj instanceof PoisBean)) {
                    return false;
                }
                PoisBean other = (PoisBean) obj;
                // TextUtils.equals treats two nulls as equal, so entries with missing names or
                // addresses can still match. Distance is not compared, so the same place reported
                // at different distances counts as equal.
                return TextUtils.equals(name, other.name) && TextUtils.equals(addr, other.addr)
                        && (point == null ? other.point == null : point.equals(other.point));
            }

            @Override
            public int hashCode() {
                // Hashes only name and point. Leaving addr out still keeps the equals contract,
                // because equal objects always share name and point. Example: a null name with a
                // null point hashes to 0.
                return (name == null ? 0 : name.hashCode()) * 31 + (point == null ? 0 : point.hashCode());
            }

            /**
             * x 为纬度, y 为经度
             */
            public static class PointBean {
                private double x;
                private double y;

                public double getX() {
                    return x;
                }

                public void setX(double x) {
                    this.x = x;
                }

                public double getY() {
                    return y;
                }

                public void setY(double y) {
                    this.y = y;
                }

                @Override
                public boolean equals(Object obj) {
                    // instanceof rejects both null and any other type.
                    if (!(obj instanceof PointBean)) {
                        return false;
                    }
                    PointBean other = (PointBean) obj;
                    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
                    // unlike the == operator.
                    return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0;
                }

                @Override
                public int hashCode() {
                    // Double.hashCode agrees with Double.compare on NaN and signed zero, so equal
                    // points always hash alike. Example: (0.0, 0.0) gives 0 * 31 + 0 = 0.
                    return Double.valueOf(x).hashCode() * 31 + Double.valueOf(y).hashCode();
                }
            }
        }
    }
}
