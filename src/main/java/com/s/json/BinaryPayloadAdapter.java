/*
 * Gson adapter that writes a BinaryPayload as the hex of its one byte and reads it back by setting
 * each Bit of a new payload from that byte's mask. JSON null stays null both ways.
 */
package com.s.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.s.binary.BinaryPayload;
import com.s.util.Hex;

import java.io.IOException;

/**
 * A bit-mapped byte as two hex digits, e.g. "40" for b7 set.
 */
final class BinaryPayloadAdapter extends TypeAdapter<BinaryPayload> {
    @Override
    public void write(JsonWriter out, BinaryPayload value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(Hex.encode(new byte[]{value.getValue()}));
        }
    }

    @Override
    public BinaryPayload read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The whole string is parsed as base 16, so "40" gives 64. A bit whose mask is 0x40 then
        // comes out set, and the others come out cleared. A non-hex string throws
        // NumberFormatException.
        int value = Integer.parseInt(in.nextString(), 16);
        BinaryPayload payload = new BinaryPayload();
        for (BinaryPayload.Bit bit : BinaryPayload.Bit.values()) {
            payload.set(bit, (value & bit.mask) != 0);
        }
        return payload;
    }
}
