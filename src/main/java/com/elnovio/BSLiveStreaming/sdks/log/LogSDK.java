/*
 * Configures the XLog library once with a single default tag and the library's default formatters
 * for JSON, XML, throwables, threads and stack traces. An AndroidPrinter sends the output to
 * Logcat.
 */
package com.elnovio.BSLiveStreaming.sdks.log;

import android.support.annotation.NonNull;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.formatter.message.json.DefaultJsonFormatter;
import com.elvishew.xlog.formatter.message.throwable.DefaultThrowableFormatter;
import com.elvishew.xlog.formatter.message.xml.DefaultXmlFormatter;
import com.elvishew.xlog.formatter.stacktrace.DefaultStackTraceFormatter;
import com.elvishew.xlog.formatter.thread.DefaultThreadFormatter;
import com.elvishew.xlog.printer.AndroidPrinter;

/**
 * 日志打印的SDK
 */

public class LogSDK {

    public static void init() {
        XLog.init(
                new LogConfiguration.Builder()
                        .logLevel(Integer.MIN_VALUE)
                        .tag(LogTag.BSNL.toString())
                        .jsonFormatter(new DefaultJsonFormatter())
                        .xmlFormatter(new DefaultXmlFormatter())
                        .throwableFormatter(new DefaultThrowableFormatter())
                        .threadFormatter(new DefaultThreadFormatter())
                        .stackTraceFormatter(new DefaultStackTraceFormatter())
                        .build(),
                new AndroidPrinter());
    }

    public static void d(@NonNull String message) {
    }

    public static void d(@NonNull LogTag tag, @NonNull String message) {
    }
}
