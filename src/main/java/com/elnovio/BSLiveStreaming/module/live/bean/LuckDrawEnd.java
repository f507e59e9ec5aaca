/*
 * Carries only the ended draw's id, nested one level down; getLiveLuckDrawVO returns null when
 * that object was not filled.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

/**
 * Content of IM 114 (a lucky draw ended).
 */
public class LuckDrawEnd {

    private LiveLuckDrawVO liveLuckDrawVO;

    public LiveLuckDrawVO getLiveLuckDrawVO() {
        return liveLuckDrawVO;
    }

    public static class LiveLuckDrawVO {

        private String id;

        public String getId() {
            return id;
        }
    }
}
