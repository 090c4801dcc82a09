/*
 * Holds one shared GsonBuilder set up with pretty printing, no HTML escaping and adapters for
 * BinaryPayload, Tlv and byte arrays, plus the single Gson built from it. registerAdapter changes
 * that shared builder, and getGson builds and caches the Gson on its first call.
 */
package com.s.json;

import com.discover.mpos.sdk.core.emv.tlv.Tlv;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.s.binary.BinaryPayload;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

public final class GsonProvider {
    @NotNull
    public static final GsonProvider INSTANCE = new GsonProvider();
    private static Gson gson;
    private static final GsonBuilder gsonBuilder = new GsonBuilder().disableHtmlEscaping().registerTypeAdapter(BinaryPayload.class, new BinaryPayloadAdapter()).registerTypeAdapter(Tlv.class, new TlvAdapter()).registerTypeAdapter(byte[].class, new ByteArrayAdapter()).setPrettyPrinting();

    private GsonProvider() {
    }

    public final <T> void registerAdapter(@NotNull Type type, @NotNull TypeAdapter<T> typeAdapter) {
        // Mutates the static builder shared by every caller.
        gsonBuilder.registerTypeAdapter(type, typeAdapter);
    }

    // Created lazily; adapters registered after the first call are not picked up.
    @NotNull
    public final Gson getGson() {
        Gson gson2 = gson;
        // No locking here, so concurrent first calls may each build a Gson from the same builder.
        if (gson2 == null) {
            gson2 = gsonBuilder.create();
            gson = gson2;
        }
        return gson2;
    }
}
