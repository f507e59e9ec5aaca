package com.bisinuolan.app.frame.net;

import java.io.Serializable;

/**
 * The server's response envelope: {"code": 0, "msg": "...", "data": ...}. Code 0 is success; any
 * other code is an error whose text is in msg.
 */
public class BaseHttpResult<T> implements Serializable {

    public static final int SUCCESS = 0;

    public int code;

    public String msg;

    public T data;

    public T getData() {
        return data;
    }

    public boolean isSuccessFul() {
        return code == SUCCESS;
    }
}
