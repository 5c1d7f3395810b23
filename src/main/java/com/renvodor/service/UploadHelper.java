/*
 * Declares blocking calls that submit a courier's documents: image upload, emergency contacts and
 * the audit request. Each call signals failure by throwing IOException.
 */
package com.renvodor.service;

import com.renvodor.view.bean.param.ContactsInfoContent;
import com.renvodor.view.bean.param.SubmitAuditParam;

import java.io.IOException;
import java.util.List;

/**
 * 资料提交：证件照上传、紧急联系人、审核资料（在后台线程同步调用，失败时抛出带服务端提示的异常）
 */
public interface UploadHelper {

    /** 上传一张图片，返回文件 id */
    int uploadImage(byte[] jpeg, int fileType) throws IOException;

    /** 保存紧急联系人，返回联系人 id */
    int addContact(String name, String mobile, String relation) throws IOException;

    /**
     * Lists the account's saved contacts. UploadHelperImpl gives an empty list rather than null
     * when there are none.
     */
    List<ContactsInfoContent> contacts() throws IOException;

    /**
     * Returns normally only when the audit request succeeds.
     */
    void submitAudit(SubmitAuditParam param) throws IOException;
}
