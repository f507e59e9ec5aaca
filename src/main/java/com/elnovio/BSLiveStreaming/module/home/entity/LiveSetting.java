/*
 * Plain holder for one setting: a name, a value and a description, all public strings.
 */
package com.elnovio.BSLiveStreaming.module.home.entity;

public class LiveSetting {
    public String name;
    public String value;
    public String descr;
}
