/*
 * Gson adapters that read int and long fields from numbers, numeric strings, empty strings or
 * null. Both go through readNumberText, which turns null and blank text into null (read as 0),
 * then parse as a whole number and fall back to a double cut toward zero. getJson separately reads
 * an asset file into one string.
 */
package com.elnovio.BSLiveStreaming.base.util.gson;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Lenient number adapters for server JSON, where numbers may come as strings, "" or null.
 */
public class TypeAdapterUtils {

    /**
     * int fields: "" and null read as 0, "12" as 12, 12.0 as 12.
     */
    public static final TypeAdapter<Number> INTEGER = new TypeAdapter<Number>() {
        @Override
        public Number read(JsonReader in) throws IOException {
            String value = readNumberText(in);
            if (value == null) {
                return 0;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                try {
                    // Fallback for decimals and exponents: "12.7" gives 12 and "1e3" gives 1000; a
                    // value beyond int range is clamped to Integer.MAX_VALUE or MIN_VALUE by the
                    // cast.
                    return (int) Double.parseDouble(value);
                } catch (NumberFormatException e2) {
                    // Text such as "abc" is reported as a Gson syntax error rather than read as 0.
                    throw new JsonSyntaxException(e2);
                }
            }
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            // Writes the number as held, so a field read from null is written back as 0, not null.
            out.value(value);
        }
    };

    /**
     * long fields: "" and null read as 0, "12" as 12, 12.0 as 12.
     */
    public static final TypeAdapter<Number> LONG = new TypeAdapter<Number>() {
        @Override
        public Number read(JsonReader in) throws IOException {
            String value = readNumberText(in);
            if (value == null) {
                return 0L;
            }
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                try {
                    // A double holds whole numbers exactly only up to 2^53, so larger longs sent
                    // with a decimal part lose precision here.
                    return (long) Double.parseDouble(value);
                } catch (NumberFormatException e2) {
                    throw new JsonSyntaxException(e2);
                }
            }
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }
    };

    /**
     * The token as text, or null for JSON null and empty strings.
     */
    private static String readNumberText(JsonReader in) throws IOException {
        // Consumes the null token so the reader moves past it; an object or array token instead
        // makes nextString throw.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString also returns number tokens as their text, so 12, 12.0 and "12" all reach the
        // parsers; trim makes "  " count as empty.
        String value = in.nextString().trim();
        return value.isEmpty() ? null : value;
    }

    /**
     * The text of an asset file, or "" when it cannot be read.
     */
    public String getJson(Context context, String fileName) {
        // readLine drops line breaks, so lines are joined without them; text read before an
        // IOException is still returned.
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
