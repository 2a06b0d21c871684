/*
 * Turns a failed request's Throwable into a localized message read from the app's string
 * resources. handleException checks the exception's class in a fixed order. It returns an
 * ApiException's own text, and otherwise one resource per kind of failure. handleException2
 * instead splits HTTP failures by status code and returns null for ServerException. Both use the
 * Context only to read strings.
 */
package com.zallalia.flowertour.network;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.zallalia.flowertour.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ExceptionHandle {

    /**
     * HTTP status codes matched in handleException2's switch.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_REQUEST = 400;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    /**
     * Non-static inner class, so creating one needs an enclosing ExceptionHandle. Its code and
     * message fields are separate from Throwable's own message, which stays null.
     */
    public class ServerException extends RuntimeException {
        public int code;
        public String message;
    }


    /**
     * Order matters because the types overlap. ConnectException is a SocketException, and the
     * socket, timeout, unknown host and unknown service exceptions are all IOExceptions. Each
     * narrower check must come before the IOException branch, or that branch would catch it.
     */
    public static String handleException(Context context, Throwable e) {
        int id;
        // An ApiException already holds its text, so that text is returned as-is, even when it is
        // null.
        if (e instanceof ApiException) {
            return e.getMessage();
        } else if (e instanceof HttpException) {
            //HTTP错误
            id = R.string.http_net_failed;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof JsonSyntaxException
                || e instanceof ParseException) {
            //解析错误
            id = R.string.parse_net_failed;
        } else if (e instanceof ConnectException) {
            //连接失败
            id = R.string.connect_net_failed;
        } else if (e instanceof SocketException || e instanceof SocketTimeoutException) {
            // Also catches read timeouts, such as those from the 20-second limits set in
            // ApiEngine.
            id = R.string.socket_timeout_net_failed;
        } else if (e instanceof UnknownHostException) {
            id = R.string.unknownhost__net_failed;
        } else if (e instanceof UnknownServiceException) {
            id = R.string.unknownservice_net_failed;
        } else if (e instanceof IOException) {
            id = R.string.io_net_failed;
        } else if (e instanceof RuntimeException) {
            //other RuntimeException errors
            System.out.println(">>>>>>>>>>>>>>>运行时错误");
            // Gson's JsonParseException and Android's ParseException are also RuntimeExceptions,
            // which is why the parse branch sits above this catch-all.
            id = R.string.runtime_net_failed;
        } else {
            id = R.string.default_net_failed;
        }
        return context.getResources().getString(id);
    }


    /**
     * Maps HTTP failures by status code: 404 gives R.string._404_, while an unlisted 418 gives
     * not_available. This method has no ApiException or UnknownHostException case, so both fall
     * through to default_net_failed.
     */
    public static String handleException2(Context context, Throwable e) {
        int id;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            switch (httpException.code()) {
                case BAD_REQUEST:
                    id = R.string._400_;
                    break;
                case UNAUTHORIZED:
                    id = R.string._401_;
                    break;
                case FORBIDDEN:
                    id = R.string._403_;
                    break;
                case NOT_FOUND:
                    id = R.string._404_;
                    break;
                case REQUEST_TIMEOUT:
                    id = R.string._408_;
                    break;
                case INTERNAL_SERVER_ERROR:
                    id = R.string._500_;
                    break;
                case BAD_GATEWAY:
                    id = R.string._502_;
                    break;
                case SERVICE_UNAVAILABLE:
                    id = R.string._503_;
                    break;
                case GATEWAY_TIMEOUT:
                    id = R.string._504_;
                    break;
                default:
                    id = R.string.not_available;
                    break;
            }
            return context.getResources().getString(id);
        }
        else if (e instanceof ServerException) {
            // Callers get null here and must check for it before showing any text.
            return null;
        }
        else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            id = R.string.parse_net_failed;

            return context.getResources().getString(id);
        }
        else if (e instanceof ConnectException) {
            id = R.string.connection_failed;
            return context.getResources().getString(id);
        }
        else if (e instanceof javax.net.ssl.SSLHandshakeException) {
            id = R.string.certificate_verification_failed;
            return context.getResources().getString(id);
        }
        else if (e instanceof ConnectTimeoutException){
            id = R.string.connection_timed_out;
            return context.getResources().getString(id);
        }
        else if (e instanceof java.net.SocketTimeoutException){
            id = R.string.connection_timed_out;
            return context.getResources().getString(id);
        } else {
            id = R.string.default_net_failed;
            return context.getResources().getString(id);
        }
    }

    /**
     * 约定异常
     */
    class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;
    }

    /**
     * Pairs a cause with an integer code. super(throwable) makes getMessage() return the cause's
     * toString(), while the public message field stays null until it is assigned.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
