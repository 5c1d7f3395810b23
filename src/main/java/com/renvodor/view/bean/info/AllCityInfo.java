/*
 * Models the all-city response as a list of DataBean, each holding city entries grouped into inner
 * lists.
 */
package com.renvodor.view.bean.info;

import java.util.List;

/**
 * 全部城市, 每个 DataBean 按字母分 26 组 (POST app/user/getAllCity)
 */
public class AllCityInfo {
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

    public static class DataBean {
        /**
         * There are two levels of lists: for example, getAllCityInfo().get(0).get(1) is the second
         * city of the first group.
         */
        private List<List<ChildDateBean>> allCityInfo;

        public List<List<ChildDateBean>> getAllCityInfo() {
            return allCityInfo;
        }

        public static class ChildDateBean {
            private String name;
            private String pinyin;
            /**
             * Coordinates arrive as strings, so callers must parse them, for example with
             * Double.parseDouble on lat, before using them as numbers.
             */
            private String lat;
            private String lng;

            public String getName() {
                return name;
            }

            public String getPinyin() {
                return pinyin;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
