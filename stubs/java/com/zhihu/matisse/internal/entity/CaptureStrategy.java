/*
 * Stand-in for Matisse (not served by any registry): where camera captures would be stored.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
