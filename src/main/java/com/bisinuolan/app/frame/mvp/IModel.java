package com.bisinuolan.app.frame.mvp;

/**
 * Marker for the data side of a contract.
 */
public interface IModel {
}
