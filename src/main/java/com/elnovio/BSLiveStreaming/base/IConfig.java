package com.elnovio.BSLiveStreaming.base;

/**
 * Marker for the network configuration classes (the request interceptors).
 */
public interface IConfig {
}
