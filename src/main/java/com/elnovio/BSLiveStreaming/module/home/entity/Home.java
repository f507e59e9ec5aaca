/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.elnovio.BSLiveStreaming.module.home.entity;

public class Home {
}
