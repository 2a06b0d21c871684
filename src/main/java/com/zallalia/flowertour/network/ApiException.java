/*
 * Checked exception whose message ExceptionHandle.handleException returns unchanged.
 */
package com.zallalia.flowertour.network;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
