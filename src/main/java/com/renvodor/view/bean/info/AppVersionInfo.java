/*
 * Models the newest-version response: a code and a message, plus one DataBean describing the
 * release.
 */
package com.renvodor.view.bean.info;

/**
 * 最新版本 (POST app/user/getNewestVersion)
 */
public class AppVersionInfo {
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
         * The version code is a string, so comparing versions means parsing it to a number first;
         * compared as text, 10 sorts before 9.
         */
        private String code;//版本号(数字)
        private int isForce;
        private int isOpen;
        private String name;
        private String path;//下载地址, 含 "mobile"
        /**
         * size is also a string of bytes; for example, 1048576 parses to 1 MiB.
         */
        private String size;//安装包字节数
        private String text;

        public String getCode() {
            return code;
        }

        public int getIsForce() {
            return isForce;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getSize() {
            return size;
        }

        public String getText() {
            return text;
        }
    }
}
