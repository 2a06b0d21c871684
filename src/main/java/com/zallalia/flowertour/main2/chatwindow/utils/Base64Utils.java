/*
 * Decodes base64 text and writes the bytes to a named file in a directory.
 */
package com.zallalia.flowertour.main2.chatwindow.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base64 数据写成文件。
 */
public class Base64Utils {

    /**
     * 把 base64 解码后写入 dirPath 目录（可带 file:// 前缀）下的 fileName，返回该文件；失败返回 null。
     */
    public static File base64ToFile(String dirPath, String base64, String fileName) {
        File dir = new File(dirPath.startsWith("file://") ? dirPath.substring("file://".length()) : dirPath);
        // A missing directory is created with its parents; if that fails, null is returned before
        // any file is touched.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        // The stream creates or truncates the file before decoding. Malformed base64 therefore
        // leaves an empty file while null is returned, and try-with-resources closes the stream in
        // every case.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
            return file;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
