/*
 * Holds open_id, token and token_expiry_second. isBind() is true only when is_bind is exactly 1,
 * so 0 or 2 give false.
 */
package com.elnovio.BSLiveStreaming.sdks.pay.entity.resp;

public class WechatLogin {
    public String open_id;
    public int is_bind;
    public String token;
    public int token_expiry_second;

    public boolean isBind() {
        return is_bind == 1;
    }
}
