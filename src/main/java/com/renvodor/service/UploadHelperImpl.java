/*
 * Performs each step as a blocking RxJava request on the app's network APIs, so it must run off
 * the main thread, for example through AsyncTaskRunner. Each request carries the current account
 * token. Every method passes its request through call, which turns a transport failure into an
 * IOException with a localized network-error message. Most methods then pass the response through
 * check, which turns any code other than "200" into an IOException carrying the server's message.
 */
package com.renvodor.service;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.UploadPicInfo;
import com.renvodor.view.bean.param.AddContractParam;
import com.renvodor.view.bean.param.ContactsInfo;
import com.renvodor.view.bean.param.ContactsInfoContent;
import com.renvodor.view.bean.param.RegisterCourierParam;
import com.renvodor.view.bean.param.SubmitAuditParam;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 经程序自己的接口（AppAPIs / AppUploadFileAPIs）提交资料
 */
public class UploadHelperImpl implements UploadHelper {

    @Override
    public int uploadImage(byte[] jpeg, int fileType) throws IOException {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "identity.jpg",
                RequestBody.create(MediaType.parse("image/*"), jpeg));
        // fileType is passed to the server unchanged.
        UploadPicInfo info = call(NetworkService.getUploadFileAPIs().saveFile(AccountUtils.getToken(), fileType, part), "上传图片");
        check(info.getCode(), info.getMessage());
        return info.getData().getId();
    }

    @Override
    public int addContact(String name, String mobile, String relation) throws IOException {
        CommonGenericInfo<HashMap<String, String>> info = call(NetworkService.getAppAPIs()
                .addContract(AccountUtils.getToken(), new AddContractParam(name, mobile, relation)), "添加联系人");
        check(info.getCode(), info.getMessage());
        // The server returns the new id as a string inside a map. parseInt throws
        // NumberFormatException, not IOException, if the id is missing or not a number.
        return Integer.parseInt(info.getData().get("id"));
    }

    @Override
    public List<ContactsInfoContent> contacts() throws IOException {
        ContactsInfo info = call(NetworkService.getAppAPIs().getContracts(AccountUtils.getToken(), 1), "获取联系人");
        check(info.getCode(), info.getMessage());
        // Null data becomes a new empty list, so callers can iterate without a null check.
        return info.getData() == null ? new ArrayList<>() : info.getData();
    }

    @Override
    public void submitAudit(SubmitAuditParam param) throws IOException {
        // 未申请过速递员的账号先申请（已申请或已提交时服务端拒绝，不影响提交审核）
        call(NetworkService.getAppAPIs().userRegisterCourier(AccountUtils.getToken(),
                new RegisterCourierParam(AccountUtils.getTel(), param.getRole())), "申请速递员");
        // Only the audit response code is checked. A transport failure in the registration call
        // throws before the audit request is sent.
        CommonInfo info = call(NetworkService.getAppAPIs().submitAudit(AccountUtils.getToken(), param), "提交审核");
        check(info.getCode(), info.getMessage());
    }

    /**
     * blockingFirst waits for the first item and rethrows errors as RuntimeExceptions, including
     * an empty stream. The new IOException keeps the step name in its message and keeps the
     * original cause.
     */
    private static <T> T call(Observable<T> request, String what) throws IOException {
        try {
            return request.blockingFirst();
        } catch (RuntimeException e) {
            throw new IOException(ResUtils.getString(R.string.net_error_msg, what), e);
        }
    }

    /**
     * Codes are compared as strings, so only exactly "200" passes. A null code also throws,
     * carrying the server message, which may itself be null.
     */
    private static void check(String code, String message) throws IOException {
        if (!"200".equals(code)) {
            throw new IOException(message);
        }
    }
}
