/*
 * Logs each OkHttp exchange through a Logger supplied by the caller. With Level.NONE the request
 * passes straight through. With BODY it logs the request line, then the response code, URL and
 * elapsed time, then the textual response body as a single line. The body is read from a clone of
 * the buffered source, so the Response handed back still carries its whole body for the caller.
 */
package com.zallalia.flowertour.rxjava.http;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * OkHttp 日志拦截器：Level.BODY 时记录请求行、响应行，并把响应体作为单独的一行交给 Logger。
 */
public final class HttpLoggingInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    public enum Level {
        NONE,
        BODY
    }

    private final Logger logger;
    /**
     * volatile so that a level set by setLevel on another thread is seen by the next intercept.
     * The default NONE logs nothing.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log("--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Converts nanoseconds to milliseconds: 250,000,000 ns gives 250 ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        logger.log("<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");

        ResponseBody body = response.body();
        MediaType contentType = body != null ? body.contentType() : null;
        if (body != null && (contentType == null || "text".equals(contentType.type())
                || contentType.subtype().contains("json"))) {
            BufferedSource source = body.source();
            // request(Long.MAX_VALUE) pulls the whole body into the buffer before it is copied.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = contentType != null ? contentType.charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8");
            if (buffer.size() > 0) {
                logger.log(buffer.clone().readString(charset).replace("\r", "").replace("\n", ""));
            }
        }
        return response;
    }
}
