/*
 * Converts a REST failure into a RestError, returning null for any throwable that is not a
 * RestException and for an AuthRestException. The exception's error, description and message texts
 * are checked in that order, with nulls skipped. The first text whose braces enclose a JSON object
 * supplies the message from its "error" field. The status code always comes from the exception,
 * never from the JSON.
 */
package com.ralnodor.app.feature.gym;

import io.github.jan.supabase.auth.exception.AuthRestException;
import io.github.jan.supabase.exceptions.RestException;

import java.util.Iterator;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RestErrorParser {
    public RestErrorParser() {
        super();
    }

    @Nullable
    public static RestError parse(@NotNull Throwable throwable) {
        RestException restException = throwable instanceof RestException ? (RestException)throwable : null;
        if(restException == null) {
            return null;
        }
        if((restException instanceof AuthRestException)) {
            return null;
        }
        Iterator iterator = CollectionsKt.listOfNotNull(new String[]{restException.getError(), restException.getDescription(), restException.getMessage()}).iterator();
        // Take the first text that holds a parseable JSON object between its outer braces.
        JsonObject jsonObject = null;
        while(iterator.hasNext()) {
            String s = (String)iterator.next();
            // Cutting from the first '{' to the last '}' drops the surrounding text: for Bad
            // request {"error":"dup"} (409) the parsed part is {"error":"dup"}, which gives the
            // message dup.
            int openIndex = s.indexOf('{');
            int closeIndex = s.lastIndexOf('}');
            if(openIndex >= 0 && closeIndex > openIndex) {
                Object result;
                try {
                    Result.Companion companion = Result.Companion;
                    Json json = GymSerialization.INSTANCE.getJson();
                    String jsonText = s.substring(openIndex, closeIndex + 1);
                    // getJsonObject throws when the text is valid JSON but not an object, such as
                    // an array, so that case lands in the catch like malformed text and the next
                    // candidate is tried.
                    result = JsonElementKt.getJsonObject(json.parseToJsonElement(jsonText));
                }
                catch(Throwable parseError) {
                    Result.Companion companion = Result.Companion;
                    result = ResultKt.createFailure(parseError);
                }
                if(result instanceof Result.Failure) {
                    result = null;
                }
                jsonObject = (JsonObject)result;
            }
            // Even an empty object {} ends the search here, which leaves the message null rather
            // than trying later texts.
            if(jsonObject != null) {
                break;
            }
        }
        int statusCode = restException.getStatusCode();
        JsonElement errorElement = jsonObject != null ? (JsonElement)jsonObject.get("error") : null;
        JsonPrimitive errorPrimitive = errorElement instanceof JsonPrimitive ? (JsonPrimitive)errorElement : null;
        // The message is null when the object lacks an "error" key, holds an array or object
        // there, or holds JSON null; numbers and booleans come back as their text.
        String content = errorPrimitive != null ? JsonElementKt.getContentOrNull(errorPrimitive) : null;
        if(jsonObject != null) {
            JsonElement statusElement = (JsonElement)jsonObject.get("status");
            if(!(statusElement instanceof JsonPrimitive)) {
                statusElement = null;
            }
            JsonPrimitive statusPrimitive = (JsonPrimitive)statusElement;
            if(statusPrimitive != null) {
                JsonElementKt.getContentOrNull(statusPrimitive);
            }
        }
        return new RestError(statusCode, content);
    }
}
