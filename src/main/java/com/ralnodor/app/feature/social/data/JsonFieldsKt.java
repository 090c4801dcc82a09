/*
 * Reads one field of a JSON object as a plain string, giving null when the key is absent or holds
 * a non-primitive value such as a nested object or array.
 */
package com.ralnodor.app.feature.social.data;

import java.util.Map;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class JsonFieldsKt {
    public static final String stringOrNull(JsonObject jsonObject, String key) {
        JsonPrimitive primitive;
        Object el = ((Map) jsonObject).get(key);
        if (el instanceof JsonPrimitive) {
            primitive = (JsonPrimitive) el;
        } else {
            primitive = null;
        }
        // getContentOrNull also yields null for a JSON null literal, so a present but null field
        // is treated the same as a missing one.
        return primitive != null ? JsonElementKt.getContentOrNull(primitive) : null;
    }
}
