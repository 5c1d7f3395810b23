/*
 * Declares the multipart image upload: the token goes in the Authorization header, fileType
 * becomes the last path segment, and the reply maps to UploadPicInfo.
 */
package com.renvodor.view.network;

import com.renvodor.view.bean.info.UploadPicInfo;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface AppUploadFileAPIs {
    //图片上传
    @Multipart
    @POST("/file/saveFile/{fileType}")
    Observable<UploadPicInfo> saveFile(@Header("Authorization") String token, @Path("fileType") int fileType, @Part MultipartBody.Part requestBody);
}
