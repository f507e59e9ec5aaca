package com.elnovio.BSLiveStreaming.module.live.bean;

/**
 * The mini-program code image made for a share poster.
 */
public class MiniProgramCode {

    private String file_path;

    public String getFile_path() {
        return file_path;
    }
}
