/*
 * Holds a login response; its DataBean carries the session token and the user's profile and
 * account values.
 */
package com.renvodor.view.bean.info;

/**
 * 登录 (POST /app/user/login)
 */
public class LoginInfo {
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
        private String token;
        private String phoneNum;
        private int id;
        private String displayPhoto;
        private String nickname;
        /**
         * balance and voucher stay Strings, so any arithmetic on them needs parsing first.
         */
        private String balance;
        private String voucher;
        /**
         * An int flag read as given; this class does not interpret its values.
         */
        private int isValidate;

        public String getToken() {
            return token;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public int getId() {
            return id;
        }

        public String getDisplayPhoto() {
            return displayPhoto;
        }

        public String getNickname() {
            return nickname;
        }

        public String getBalance() {
            return balance;
        }

        public String getVoucher() {
            return voucher;
        }

        public int getIsValidate() {
            return isValidate;
        }
    }
}
