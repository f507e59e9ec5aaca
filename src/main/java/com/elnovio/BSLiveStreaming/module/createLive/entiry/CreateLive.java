/*
 * Response data returned by the create-live request: a code and a name.
 */
package com.elnovio.BSLiveStreaming.module.createLive.entiry;

public class CreateLive {
    public int code;
    public String name;
}
