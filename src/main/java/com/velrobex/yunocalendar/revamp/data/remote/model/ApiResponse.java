package com.velrobex.yunocalendar.revamp.data.remote.model;

/**
 * The envelope of every backend reply: data, plus an error code (0 = no error) and a message.
 */
public class ApiResponse<T> {
    private T data;
    private int errorCode;
    private String message;

    public ApiResponse() {
    }

    public ApiResponse(T data, int errorCode, String message) {
        this.data = data;
        this.errorCode = errorCode;
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean hasError() {
        return errorCode != 0;
    }

    public boolean hasData() {
        return data != null;
    }
}
