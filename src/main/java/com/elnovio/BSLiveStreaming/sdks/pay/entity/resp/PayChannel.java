/*
 * Describes one payment channel with its icon and xcx_order_pay_url, and isCheck starts false.
 * This is a separate type from IPay.PayChannel.
 */
package com.elnovio.BSLiveStreaming.sdks.pay.entity.resp;

public class PayChannel {
    public String pay_channel;
    public String pay_channel_id;
    public String icon;
    /**
     * 小程序支付
     */
    public String xcx_order_pay_url;

    public boolean isCheck = false;

}
