/*
 * Configures a POST request with a JSON object body, the given content type and no Authorization
 * header.
 */
package io.github.jan.supabase.auth

import app.callbacks.ContentType
import app.callbacks.RequestOptions
import app.http.EmptyBody
import app.http.RequestBuilder
import app.http.setContentType
import com.ralnodor.app.feature.calendar.CalendarUtils
import kotlinx.serialization.json.JsonObject
import kotlin.reflect.typeOf

/** Sets up a request with a JSON body and without the `Authorization` header. */
internal class JsonBodyRequest(
    private val contentType: ContentType,
    private val body: JsonObject?,
) : (RequestBuilder) -> Unit {
    override operator fun invoke(builder: RequestBuilder) {
        builder.setOptions(RequestOptions.Post)
        builder.headers.remove("Authorization")
        builder.setContentType(contentType)
        // A null body is sent as EmptyBody.
        if (body == null) builder.body = EmptyBody else builder.body = body
        // If typeOf throws, the type is passed as null instead of failing the request setup.
        val type = try { typeOf<JsonObject>() } catch (e: Throwable) { null }
        CalendarUtils.registerSerializer(JsonObject::class, type, builder)
    }
}
