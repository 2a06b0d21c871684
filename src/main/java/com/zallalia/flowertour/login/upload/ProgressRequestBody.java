/*
 * Streams a file into an OkHttp request body in chunks of up to 2048 bytes and reports the running
 * percentage to a callback after each chunk. contentLength and writeTo each read the file's length
 * at the moment they are called. writeTo calls onError and then rethrows on an I/O failure, or
 * calls onFinish after the last chunk.
 */
package com.zallalia.flowertour.login.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * 上传文件的请求体，写出时报告进度百分比。
 */
public class ProgressRequestBody extends RequestBody {

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    /**
     * Upper bound on the bytes taken per read, and so on the bytes written between two progress
     * reports.
     */
    private static final int BUFFER_SIZE = 2048;

    private final File file;
    private final String mediaType;
    private final UploadCallbacks listener;

    public ProgressRequestBody(File file, String mediaType, UploadCallbacks listener) {
        this.file = file;
        this.mediaType = mediaType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mediaType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long uploaded = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Integer percentage: 1024 of 4096 bytes gives 100*1024/4096 = 25. Multiplying
                // before dividing keeps the fraction, and a total of zero yields 100 instead of
                // dividing by zero.
                listener.onProgressUpdate(total > 0 ? (int) (100 * uploaded / total) : 100);
            }
        } catch (IOException e) {
            listener.onError();
            throw e;
        }
        listener.onFinish();
    }
}
