package com.ralnodor.app.feature.gym.measurements;

import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

public final class JsonValues {
    /** The element's content, trimmed and read as a number, or {@code null} when it is missing, blank or not a number. */
    public static final Double parseDouble(JsonElement element) {
        // Anything that is not a primitive, and JSON null, comes back null here, so it reads as
        // "not a number" instead of throwing.
        String text = primitiveContent(element);
        Double d = null;
        if (text != null) {
            String trimmed = StringsKt.trim(text).toString();
            // Blank text skips the parse and stays null. " 2.5 " trims to "2.5" and gives 2.5.
            if (trimmed.length() > 0) {
                d = StringsKt.toDoubleOrNull(trimmed);
            }
        }
        return d;
    }

    /** The content of a non-null JSON primitive, or {@code null} for anything else. */
    public static final String primitiveContent(JsonElement element) {
        JsonPrimitive jsonPrimitive;
        if (element instanceof JsonPrimitive) {
            jsonPrimitive = (JsonPrimitive) element;
        } else {
            jsonPrimitive = null;
        }
        // JsonNull is itself a JsonPrimitive, so it has to be excluded explicitly.
        if (jsonPrimitive != null && !(jsonPrimitive instanceof JsonNull)) {
            return JsonElementKt.getContentOrNull(jsonPrimitive);
        }
        return null;
    }
}
