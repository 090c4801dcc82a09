package io.github.jan.supabase.auth

import app.callbacks.ContentType
import app.callbacks.RequestOptions
import app.http.EmptyBody
import app.http.RequestBuilder
import app.http.setContentType
import com.ralnodor.app.feature.calendar.CalendarUtils
import kotlin.reflect.typeOf

/** Sets up a request with a string body and an optional `redirect_to` query parameter.
 * Variant 0 uses the `Post` options and plain query parameters; any other variant uses
 * the `Put` options and the encoded query parameters. */
internal class StringBodyRequest(
    private val contentType: ContentType,
    private val body: String?,
    private val redirectTo: String?,
    private val variant: Int,
) : (RequestBuilder) -> Unit {
    override operator fun invoke(builder: RequestBuilder) {
        // Any nonzero variant, negative included, takes the Put branch.
        if (variant == 0) {
            builder.setOptions(RequestOptions.Post)
            redirectTo?.let { builder.url.parameters.append("redirect_to", it) }
        } else {
            builder.setOptions(RequestOptions.Put)
            // The value goes into encodedParameters exactly as this class receives it.
            redirectTo?.let { builder.url.encodedParameters.append("redirect_to", it) }
        }
        builder.setContentType(contentType)
        // A null body is sent as EmptyBody.
        if (body == null) builder.body = EmptyBody else builder.body = body
        // If typeOf fails, setBodyType still gets String::class, with a null type.
        val type = try { typeOf<String>() } catch (e: Throwable) { null }
        CalendarUtils.registerSerializer(String::class, type, builder)
    }
}
