/*
 * Carries the options for a district: a tree of express types and a flat list of vehicles.
 * ExpressTypeBean nests children of its own type, so a picker moves between levels by following
 * getChilds. VechicleBean and ExpressTypeShowBean hold a show text set through setShow, and
 * VechicleBean returns that text from toString, so any view that prints items with toString
 * displays it.
 */
package com.renvodor.view.bean.info;

import java.util.List;

/**
 * 区域设置: 物品类型和配送方式 (POST /app/order/getExpressTypes)
 */
public class DistrictSettingInfo {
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

    public static class DataBean {
        private List<ExpressTypeBean> expressType;
        private List<VechicleBean> vechicle;

        public List<ExpressTypeBean> getExpressType() {
            return expressType;
        }

        public List<VechicleBean> getVechicle() {
            return vechicle;
        }

        public static class ExpressTypeBean {
            private int id;
            private String typeDescription;
            /**
             * Each child is again an ExpressTypeBean, so this class sets no fixed depth; code that
             * walks the tree has to stop where childs is null or empty.
             */
            private List<ExpressTypeBean> childs;//下级类型

            public int getId() {
                return id;
            }

            public String getTypeDescription() {
                return typeDescription;
            }

            public List<ExpressTypeBean> getChilds() {
                return childs;
            }
        }

        /**
         * 选择框里显示的一项
         */
        public static class ExpressTypeShowBean {
            /**
             * Set only through setShow; the class holds no id, so matching a shown entry back to
             * an ExpressTypeBean is left to the caller.
             */
            private String show;

            public String getShow() {
                return show;
            }

            public void setShow(String show) {
                this.show = show;
            }
        }

        public static class VechicleBean {
            private int vehicleType;
            private String vehicleDescription;
            private int price;//加价
            private String show;//选择框里显示的文字

            public int getVehicleType() {
                return vehicleType;
            }

            public void setVehicleType(int vehicleType) {
                this.vehicleType = vehicleType;
            }

            public String getVehicleDescription() {
                return vehicleDescription;
            }

            public void setVehicleDescription(String vehicleDescription) {
                this.vehicleDescription = vehicleDescription;
            }

            public int getPrice() {
                return price;
            }

            public String getShow() {
                return show;
            }

            public void setShow(String show) {
                this.show = show;
            }

            /**
             * 选择框显示 show
             */
            @Override
            public String toString() {
                // Returns null until setShow has been called, since nothing here builds show from
                // vehicleDescription or price.
                return show;
            }
        }
    }
}
