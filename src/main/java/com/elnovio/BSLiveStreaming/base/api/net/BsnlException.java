/*
 * Exception carrying a failure message returned by the server.
 */
package com.elnovio.BSLiveStreaming.base.api.net;

public class BsnlException extends Exception {

    public BsnlException() {

    }

    public BsnlException(String message) {
        super(message);
    }
}
