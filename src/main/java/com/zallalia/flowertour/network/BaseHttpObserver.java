/*
 * Base RxJava subscriber for network calls, with empty onCompleted and onNext for subclasses to
 * override. onError(Throwable) maps the exception to an ExceptionHandle error code, wraps it with
 * a message for the user and passes it to the abstract overload that subclasses implement.
 */
package com.zallalia.flowertour.network;

import android.content.Context;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * 网络请求的订阅者：请求出错时把异常转成 ExceptionHandle.ResponeThrowable（message 为给用户看的文字）再交给 onError。
 */
public abstract class BaseHttpObserver<T> extends Subscriber<T> {

    private final Context context;

    public BaseHttpObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ExceptionHandle.ResponeThrowable throwable = new ExceptionHandle.ResponeThrowable(e, errorCode(e));
        // Without a context, the raw exception message is used instead of the one from
        // ExceptionHandle.
        throwable.message = context != null ? ExceptionHandle.handleException(context, e) : e.getMessage();
        // The static type ResponeThrowable selects the abstract overload, so this call does not
        // recurse.
        onError(throwable);
    }

    public abstract void onError(ExceptionHandle.ResponeThrowable e);

    /**
     * Order matters: SocketTimeoutException and SSLHandshakeException are subclasses of
     * IOException, so they are tested before the general network case.
     */
    private static int errorCode(Throwable e) {
        if (e instanceof HttpException) return ExceptionHandle.ERROR.HTTP_ERROR;
        if (e instanceof JsonParseException) return ExceptionHandle.ERROR.PARSE_ERROR;
        if (e instanceof SocketTimeoutException) return ExceptionHandle.ERROR.TIMEOUT_ERROR;
        if (e instanceof SSLHandshakeException) return ExceptionHandle.ERROR.SSL_ERROR;
        if (e instanceof IOException) return ExceptionHandle.ERROR.NETWORD_ERROR;
        return ExceptionHandle.ERROR.UNKNOWN;
    }
}
