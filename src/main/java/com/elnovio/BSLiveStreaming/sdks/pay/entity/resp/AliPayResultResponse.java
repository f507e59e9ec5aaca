/*
 * Plain fields of an Alipay app-payment response, all kept as strings, including total_amount and
 * timestamp.
 */
package com.elnovio.BSLiveStreaming.sdks.pay.entity.resp;

public class AliPayResultResponse {
    public String code;
    public String msg;
    public String app_id;
    public String out_trade_no;
    public String charset;
    public String total_amount;
    public String seller_id;
    public String trade_no;
    public String timestamp;
}
