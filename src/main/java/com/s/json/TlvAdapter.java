/*
 * Gson adapter for a TLV object made of a tag and hex content. Writing emits the two fields in
 * that order. Reading accepts them in any order, skips any other fields and requires only the tag.
 * Content goes through the ByteArrayAdapter held in bytes, so it is hex-encoded on write and
 * hex-decoded on read.
 */
package com.s.json;

import com.discover.mpos.sdk.core.emv.tlv.Tlv;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A TLV as {"tag": "5F24", "content": "301231"}, content in hex (null when absent).
 */
final class TlvAdapter extends TypeAdapter<Tlv> {
    private final ByteArrayAdapter bytes = new ByteArrayAdapter();

    @Override
    public void write(JsonWriter out, Tlv value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("tag").value(value.getTag());
        out.name("content");
        // Absent content is written as "content": null rather than being left out of the object.
        bytes.write(out, value.getContent());
        out.endObject();
    }

    @Override
    public Tlv read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String tag = null;
        byte[] content = null;
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            if ("tag".equals(name)) {
                tag = in.nextString();
            } else if ("content".equals(name)) {
                content = bytes.read(in);
            } else {
                // Unknown keys are skipped, so extra fields in the input do not break reading.
                in.skipValue();
            }
        }
        in.endObject();
        // A missing content field leaves content null, but a missing tag fails the whole read.
        if (tag == null) {
            throw new IOException("TLV without a tag");
        }
        return new Tlv(tag, content);
    }
}
