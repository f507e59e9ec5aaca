/*
 * Holds the payment-channel codes as the numeric strings "1" to "6". Interface constants are
 * implicitly public static final.
 */
package com.elnovio.BSLiveStreaming.sdks.pay;

public interface IPay {

    interface PayChannel {
        String WECHAT_APP = "1"; //微信APP
        String WECHAT_H5 = "2";//微信WAP
        String WeChat_PUBLIC = "3";//微信公共号
        String ALIPAY_APP = "4";//支付宝APP
        String ALIPAY_H5 = "5";//支付宝
        String WECHAT_MICPAY = "6";
    }

}
