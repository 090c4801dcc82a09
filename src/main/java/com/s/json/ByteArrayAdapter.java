/*
 * Gson adapter that maps byte arrays to hex strings and back, keeping JSON null as null;
 * TlvAdapter uses it for a TLV's content.
 */
package com.s.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.s.util.Hex;

import java.io.IOException;

/**
 * Bytes as an upper-case hex string.
 */
final class ByteArrayAdapter extends TypeAdapter<byte[]> {
    @Override
    public void write(JsonWriter out, byte[] value) throws IOException {
        // A null array is written as JSON null rather than an empty string, so read can tell an
        // absent value from an empty array.
        if (value == null) {
            out.nullValue();
        } else {
            out.value(Hex.encode(value));
        }
    }

    @Override
    public byte[] read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return org.bouncycastle.util.encoders.Hex.decode(in.nextString());
    }
}
