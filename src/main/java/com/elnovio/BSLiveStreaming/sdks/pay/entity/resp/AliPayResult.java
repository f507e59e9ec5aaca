/*
 * Pairs an AliPayResultResponse with its sign and sign_type strings.
 */
package com.elnovio.BSLiveStreaming.sdks.pay.entity.resp;

public class AliPayResult {
    public AliPayResultResponse alipay_trade_app_pay_response;
    public String sign;
    public String sign_type;
}
