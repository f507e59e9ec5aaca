/*
 * Generic message envelope holding an id, an int type and a payload of type T.
 */
package com.elnovio.BSLiveStreaming.sdks.Jpush;

public class PushMessage<T> {
    public String messageId;
    public int type;
    public T data;
}
