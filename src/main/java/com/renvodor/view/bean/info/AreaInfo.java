/*
 * Models an area-list response and can produce a copy with the same code and message but an empty
 * list.
 */
package com.renvodor.view.bean.info;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区列表 (POST /app/courier/getAllAreaListByLevel)
 */
public class AreaInfo {
    private String code;
    private String message;
    private List<AreaInfoContent> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<AreaInfoContent> getData() {
        return data;
    }

    /**
     * 同样的应答, 列表为空, 用来先清空下级选项
     */
    public AreaInfo newNull() {
        AreaInfo info = new AreaInfo();
        info.code = code;
        info.message = message;
        // A new list, so the copy never shares data with the original, which stays unchanged.
        info.data = new ArrayList<>();
        return info;
    }

    /**
     * Each entry carries only an id and a name, both strings.
     */
    public static class AreaInfoContent {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
