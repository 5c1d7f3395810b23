/*
 * Response envelope for a file upload whose data gives the stored file's numeric id and its URL.
 */
package com.renvodor.view.bean.info;

/**
 * 上传文件 (POST /file/saveFile/{fileType})
 */
public class UploadPicInfo {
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
        /**
         * A primitive int, so a response without an id yields 0.
         */
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
