/*
 * Empty IModel implementation that concrete models extend.
 */
package com.bisinuolan.app.frame.mvp;

public class BaseModel implements IModel {
}
