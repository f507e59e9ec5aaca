/*
 * isOk reports whether code equals SUCCESS, which is 0 by default.
 */
package com.elnovio.BSLiveStreaming.base.api.retrofit;

public class EventResponse {

    public int SUCCESS=0;
    public int code;
    public boolean msg;

    public boolean isOk() {
        return code == SUCCESS;
    }
}
