/*
 * Pairs a REST failure's status code with the optional error text read from its JSON body.
 * Companion exposes a parser whose parse method is static.
 */
package com.ralnodor.app.feature.gym;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RestError {
    @NotNull
    public static final RestErrorParser Companion = new RestErrorParser();
    public final int statusCode;
    @Nullable
    public final String message;

    public RestError(int statusCode, @Nullable String message) {
        super();
        this.statusCode = statusCode;
        this.message = message;
    }
}
