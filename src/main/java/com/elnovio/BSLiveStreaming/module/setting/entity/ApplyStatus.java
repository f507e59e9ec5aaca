/*
 * Response of the anchor application call: a creation flag and an integer page code.
 */
package com.elnovio.BSLiveStreaming.module.setting.entity;

public class ApplyStatus {

    public boolean createResult;
    public int pageShow;
}
