/*
 * Real-name and bank details returned by getRealNameInfo, with status codes and today's submission
 * count against the daily maximum.
 */
package com.elnovio.BSLiveStreaming.module.setting.entity;

public class AuthInfo {

    public String real_name;
    public String id_card_no;
    public String bank_no;
    public String bank_name;
    public String bank_area;
    public String bank_mobile;
    public String bank_mobile_region;

    public int status;
    public int status_check;
    public int today_submit_count;
    public int every_day_max_submit_count;

}
