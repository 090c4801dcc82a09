/*
 * Packs many one-argument functions into one class: the case index fixed at construction picks
 * what invoke does with its argument. Most cases cast the argument to a builder and either set
 * options or only return Unit. The others map a value to a key, a field or a narrower type. Case 7
 * builds a second instance for case 20 and runs it on a serialization converter.
 */
package com.ralnodor.app.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import config.ConfigBuilder
import app.gym.model.GymDuesPeriod
import http.MimeTypeMatcher
import http.MimeTypes
import io.ktor.client.plugins.contentnegotiation.b
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject
import lambdas.IndexedLambda
import kotlin.coroutines.CoroutineContext
import okhttp3.OkHttpClient
import app.supabase.JsonHelper

/** Several small configuration and mapping lambdas, selected by [caseIndex]. */
class ConfigLambda(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * A wrong argument type fails with ClassCastException at the cast, and any index other than 0
     * to 28, negative ones included, falls to the last branch.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> { p1 as SemanticsPropertyReceiver; Unit }
        1 -> { androidx.compose.ui.semantics.s_2.g(p1 as SemanticsPropertyReceiver, "Refreshing"); Unit }
        2 -> { p1 as SemanticsPropertyReceiver; Unit }
        // Decoding then skips JSON keys that the target class has no property for, instead of
        // throwing.
        3 -> { (p1 as JsonBuilder).ignoreUnknownKeys = true; Unit }
        4 -> { (p1 as ClassSerialDescriptorBuilder).element("error", String.serializer().descriptor); Unit }
        5 -> { (p1 as JsonBuilder).encodeDefaults = true; Unit }
        // The false flag marks this element as not optional in the descriptor.
        6 -> { (p1 as ClassSerialDescriptorBuilder).element("gotrue_meta_security", JsonObject.serializer().descriptor, emptyList(), false); Unit }
        // Builds a kotlinx converter over the shared JsonHelper format and passes it through case
        // 20. It then appends an entry made of the converter, the JSON content type and a matcher
        // to the configuration's b list.
        7 -> {
            // Registers a JSON converter on the content negotiation config
            val config = p1 as io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
            val format = JsonHelper.json
            io.ktor.serialization.kotlinx.json.DefaultJson
            val contentType = MimeTypes.JSON
            val converter = io.ktor.serialization.kotlinx.KotlinxSerializationConverter(format)
            val configuration = ConfigLambda(20)
            val matcher: MimeTypeMatcher = if (contentType == contentType) {
                io.ktor.client.plugins.contentnegotiation.f_2.a
            } else {
                IndexedLambda(contentType, 22)
            }
            configuration.invoke(converter)
            config.b.add(io.ktor.client.plugins.contentnegotiation.a_2(converter, contentType, matcher))
            Unit
        }
        8 -> { p1 as ConfigBuilder; Unit }
        9 -> { p1 as ConfigBuilder; Unit }
        10 -> { p1 as io.ktor.client.plugins.websocket.WebSockets.Config; Unit }
        11 -> { p1 as io.github.jan.supabase.storage.DownloadOptionBuilder; Unit }
        12 -> { p1 as io.github.jan.supabase.storage.DownloadOptionBuilder; Unit }
        13 -> { p1 as io.github.jan.supabase.storage.ImageTransformation; Unit }
        14 -> { p1 as io.github.jan.supabase.storage.ImageTransformation; Unit }
        15 -> { io.ktor.client.plugins.j_2.a(p1 as io.ktor.client.HttpClient); Unit }
        16 -> { p1 as io.ktor.client.engine.HttpClientEngineConfig; Unit }
        17 -> Unit
        // Redirect responses of both kinds reach the caller rather than being followed, while
        // failed connections are retried.
        18 -> {
            val builder = p1 as OkHttpClient.Builder
            builder.followRedirects(false)
            builder.followSslRedirects(false)
            builder.retryOnConnectionFailure(true)
            Unit
        }
        19 -> { p1 as OkHttpClient; Unit }
        20 -> { p1 as io.ktor.serialization.kotlinx.KotlinxSerializationConverter; Unit }
        // Permits lenient parsing, NaN and Infinity values and structured map keys, and keeps
        // output compact.
        21 -> {
            val builder = p1 as JsonBuilder
            builder.encodeDefaults = true
            builder.isLenient = true
            builder.allowSpecialFloatingPointValues = true
            builder.allowStructuredMapKeys = true
            builder.prettyPrint = false
            builder.useArrayPolymorphism = false
            Unit
        }
        22 -> (p1 as Map.Entry<*, *>).let { io.ktor.util.k_2((it.key as io.ktor.util.d_2).a, it.value) }
        23 -> (p1 as Map.Entry<*, *>).let { io.ktor.util.k_2(io.ktor.util.g_2.b(it.key as String), it.value) }
        24 -> (p1 as io.ktor.util.d_2).a
        25 -> io.ktor.util.g_2.b(p1 as String)
        // Cases 26 and 27 take the year and the month of a dues period.
        26 -> (p1 as GymDuesPeriod).year
        27 -> (p1 as GymDuesPeriod).month
        // The safe cast yields null when the element is not a dispatcher of this type.
        28 -> p1 as CoroutineContext.Element as? CoroutineDispatcher
        else -> p1 as CoroutineContext.Element as? ExecutorCoroutineDispatcher
    }
}
