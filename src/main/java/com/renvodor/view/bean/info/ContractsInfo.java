package com.renvodor.view.bean.info;

import java.util.List;

/**
 * 紧急联系人列表 (POST /app/courier/list)
 */
public class ContractsInfo {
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
        private int id;
        private String name;
        private String mobile;
        private String ratio;//关系

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRatio() {
            return ratio;
        }
    }
}
