/*
 * Holds the invite data: a list of invited clients, each with mobile, creation date and reward
 * state.
 */
package com.renvodor.view.bean.info;

import java.util.List;

/**
 * 邀请信息 (POST app/activity/getClientInviteInfo)
 */
public class InviteInfo {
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
        private List<ClientListBean> clientList;

        public List<ClientListBean> getClientList() {
            return clientList;
        }

        public static class ClientListBean {
            private String mobile;
            private String createDate;
            private Integer state;//0 未获得奖励

            public String getMobile() {
                return mobile;
            }

            public String getCreateDate() {
                return createDate;
            }

            /**
             * Boxed, so it may be null; a check such as state == 0 unboxes it and throws
             * NullPointerException when it is null.
             */
            public Integer getState() {
                return state;
            }
        }
    }
}
