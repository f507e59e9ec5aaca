/*
 * Pairs a region name with its region_code.
 */
package com.elnovio.BSLiveStreaming.module.login.entity;

public class ZoneCode {
    public String region_code;
    public String region;

    /**
     * The name comes first and the code second, the reverse of the field order.
     */
    public ZoneCode(String region, String region_code) {
        this.region_code = region_code;
        this.region = region;
    }
}
