/*
 * Finds cache folders and turns a picked Uri into a local File. getFileByUri tries three routes in
 * order: the path of a file Uri, then the media DATA column the content provider reports, then a
 * byte copy into the image folder that openCacheFile creates. A route that yields nothing falls
 * through to the next one. A null Uri, a null input stream or a failed copy gives null.
 */
package com.renvodor.view.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：缓存目录、Uri 转文件
 */
public class FileUtils {

    /**
     * 应用缓存目录下的子目录（不存在时创建）：优先外部缓存，其次内部缓存
     */
    public static File openCacheFile(String name) {
        Context context = ResUtils.getContext();
        // getExternalCacheDir returns null when shared storage is unavailable, which is why
        // internal cache is the fallback.
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * file:// 直接取路径；content:// 先查媒体库路径，查不到时复制到缓存目录
     */
    public static File getFileByUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor; query may return null, which the next check
        // handles.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // The column path is used only if that file really exists; a null or stale value
                // falls through to the copy below.
                if (path != null && new File(path).exists()) {
                    return new File(path);
                }
            }
        } catch (RuntimeException e) {
            // 提供方不支持 _data 列
        }
        // Each copy is named from the current millisecond, so repeated picks do not overwrite one
        // another unless they fall in the same millisecond.
        File file = new File(openCacheFile("image"), "upload_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // FileOutputStream has already created the target file by this point; a null stream
            // still returns null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of stream; writing only len bytes keeps a short last chunk
            // from carrying stale buffer bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
