/*
 * Carries a single pay_info string for an Alipay payment.
 */
package com.elnovio.BSLiveStreaming.sdks.pay.entity.resp;

public class AliPay {
    public String pay_info;
}
