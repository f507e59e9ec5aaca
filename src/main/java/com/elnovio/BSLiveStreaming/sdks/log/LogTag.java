/*
 * Fixed log tags whose toString() returns the lowercase string given to each constant, not the
 * constant's name.
 */
package com.elnovio.BSLiveStreaming.sdks.log;

/**
 * 日志打印Tag
 */

public enum LogTag {
    BSNL("bsnl"),
    BSNL_PUSH("bsnl_push"),
    BSNL_PUSH_JPUSH("bsnl_push_Jpush"),
    BSNL_PUSH_ALI("bsnl_push_ali");

    private String tag;

    LogTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return tag;
    }
}
