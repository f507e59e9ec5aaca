/*
 * Declares an empty public class with no fields, methods or base type.
 */
package com.elnovio.BSLiveStreaming.module.login.adapter;

public class TestAdapter {
}
