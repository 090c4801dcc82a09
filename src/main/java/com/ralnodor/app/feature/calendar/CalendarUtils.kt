/*
 * Groups static helpers for calendar code; the object has no fields, so calls share nothing but
 * their arguments. Several helpers take a composer and call it in a fixed order before returning.
 * The rest build strings, form fields, URLs or JSON entries, or write one map entry to a Sentry
 * object writer.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.*
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.c_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.g_2
import math.roundHalfUp
import com.sdk.callbacks.TelemetryHelper
import com.stripe.wirecrpc.wrapWith
import com.ralnodor.app.feature.gym.ui.Choice
import com.ralnodor.app.feature.prs.ui.HapticHelper
import io.sentry.ILogger
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import okhttp3.FormBody
import okhttp3.HttpUrl
import io.sentry.ObjectWriter as SentryReporter
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.util.reflect.TypeInfo as TypeToken

object CalendarUtils {

    /**
     * A missing key writes a null value; the name is written before the value that belongs to it.
     */
    @JvmStatic fun reportMappedEntry(
        map: ConcurrentHashMap<String, *>,
        key: String,
        reporter: SentryReporter,
        operationName: String,
        logger: ILogger,
    ) {
        val value = map[key]
        reporter.name(operationName)
        reporter.value(logger, value)
    }

    /**
     * Despite the name, this only sets the request's body type from the class and the optional
     * type.
     */
    @OptIn(io.ktor.utils.io.InternalAPI::class)
    @JvmStatic fun registerSerializer(
        tClass: KClass<*>,
        tType: KType?,
        builder: RequestBuilder,
    ) {
        val typeToken = TypeToken(tClass, tType)
        builder.bodyType = typeToken
    }

    /**
     * The composer calls run in this order, and the Boolean comes straight from the last one.
     */
    @JvmStatic fun rememberChangedState(composer: m_2, flag: Boolean, key: Int, state: Any?): Boolean {
        composer.q(flag)
        composer.W(key)
        return composer.g(state)
    }

    @JvmStatic fun rememberChangedEntity(composer: m_2, flag: Boolean, key: Int, helper: HapticHelper): Boolean {
        composer.q(flag)
        composer.W(key)
        return composer.g(helper)
    }

    /**
     * The quotient is rounded before scaling, so scale multiplies the rounded value; a zero
     * divisor hands Infinity or NaN to roundHalfUp.
     */
    @JvmStatic fun scaledFraction(value: Double, divisor: Double, scale: Double): Double {
        val percent = roundHalfUp(value / divisor)
        return percent * scale
    }

    /**
     * Kotlin's % keeps the left side's sign: index 1, offset 0, size 5, modulo 7 gives -4, while
     * index 6, offset 3 gives 4. A modulo of 0 throws ArithmeticException.
     */
    @JvmStatic fun wrappedIndex(index: Int, offset: Int, size: Int, modulo: Int): Int =
        (index + offset - size) % modulo

    /**
     * Int arithmetic wraps on overflow, so large hashes or factors can yield negative results.
     */
    @JvmStatic fun dateHash(date: LocalDate, seed: Int, factor: Int): Int =
        (date.hashCode() + seed) * factor

    /**
     * onSelect is stored as the item's action, not invoked here.
     */
    @JvmStatic internal fun createGymActionItem(composer: m_2, flag: Boolean, title: String, isDestructive: Boolean, onSelect: () -> Unit): Choice {
        composer.q(flag)
        return Choice(
            title = title,
            destructive = isDestructive,
            action = onSelect,
        )
    }

    @JvmStatic fun rememberValue(composer: m_2, key: Int): Any? {
        composer.t()
        composer.W(key)
        return composer.M()
    }

    @JvmStatic fun rememberStateValue(composer: m_2, flag: Boolean, key: Int, state: MutableState<*>): Any? {
        composer.q(flag)
        composer.W(key)
        return state.value
    }

    @JvmStatic fun concatIntString(value: Int, text: String): String = "$value$text"

    @JvmStatic fun concatTwo(first: String, second: String): String = "$first$second"

    @JvmStatic fun concatRemembered(first: String, second: String, third: String, composer: m_2, key: Int): String {
        val result = "$first$second$third"
        composer.W(key)
        return result
    }

    @JvmStatic fun concatFour(first: String, second: String, third: String, fourth: String): String =
        first + second + third + fourth

    /**
     * The form gets name paired with text, while the returned string comes only from wrapWith and
     * does not depend on text or name.
     */
    @JvmStatic fun addWrappedFormField(text: String, builder: FormBody.Builder, name: String, prefix: String, suffix: String): String {
        builder.add(name, text.toString())
        return wrapWith(prefix, suffix)
    }

    /**
     * The builder is mutated, so calls accumulate: builder "x", flag true and text "!" return
     * "xtrue!" and leave the builder holding it.
     */
    @JvmStatic fun appendAndBuild(builder: StringBuilder, flag: Boolean, text: String): String {
        builder.append(flag)
        builder.append(text)
        return builder.toString()
    }

    @JvmStatic fun newBuilderOfThree(first: String, second: String, third: String): StringBuilder =
        StringBuilder(first).append(second).append(third)

    /**
     * put replaces any list already under key while keeping that key's insertion position, so an
     * earlier list for it drops out of the map.
     */
    @JvmStatic fun putNewList(key: Any?, map: LinkedHashMap<Any?, ArrayList<Any?>>): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        map.put(key, list)
        return list
    }

    @JvmStatic fun newLinkedMap(first: TelemetryHelper, firstName: String, second: TelemetryHelper, secondName: String): LinkedHashMap<Any?, Any?> =
        LinkedHashMap()

    /**
     * The pair puts alpha first and color second, the reverse of the parameter order.
     */
    @JvmStatic @JvmName("pairColorWithFloat") fun pairColorWithFloat(color: Color, alpha: Float): Pair<Float, Color> =
        alpha to color

    @JvmStatic fun rememberRootFunction(node: g_2, composer: m_2): () -> Any? {
        val function = g_2.a()
        composer.a0()
        return function
    }

    /**
     * Passes the policy, then the locals, each with its own composer, to c_2.O and returns
     * g_2.b(); the row and box variants share this exact body.
     */
    @JvmStatic fun setColumnMeasurePolicy(
        composer: m_2,
        policy: MeasurePolicy,
        localsComposer: m_2,
        locals: CompositionLocalMap,
    ): Function2<*, *, *> {
        c_2.O(composer, policy, g_2.c())
        c_2.O(localsComposer, locals, g_2.e())
        return g_2.b()
    }

    @JvmStatic fun setRowMeasurePolicy(
        composer: m_2,
        policy: MeasurePolicy,
        localsComposer: m_2,
        locals: CompositionLocalMap,
    ): Function2<*, *, *> {
        c_2.O(composer, policy, g_2.c())
        c_2.O(localsComposer, locals, g_2.e())
        return g_2.b()
    }

    @JvmStatic fun setBoxMeasurePolicy(
        composer: m_2,
        policy: MeasurePolicy,
        localsComposer: m_2,
        locals: CompositionLocalMap,
    ): Function2<*, *, *> {
        c_2.O(composer, policy, g_2.c())
        c_2.O(localsComposer, locals, g_2.e())
        return g_2.b()
    }

    // JsonObjectBuilder's constructor is internal to kotlinx.serialization.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @JvmStatic fun jsonEntry(key: String, value: String): JsonObjectBuilder {
        val builder = JsonObjectBuilder()
        // Any previous element for key is replaced; callers must still call build() to get a
        // JsonObject.
        builder.put(key, value)
        return builder
    }

    /**
     * addPathSegments splits on '/', so "a/b" adds two segments; build() fails until a scheme and
     * host are set.
     */
    @JvmStatic fun urlBuilder(segment: String): HttpUrl.Builder =
        HttpUrl.Builder().addPathSegments(segment)

    /**
     * The list gets the builder's whole content, not just text: builder "a" plus "b" adds "ab",
     * and a following call with "c" adds "abc".
     */
    @JvmStatic fun appendAndAdd(text: String, builder: StringBuilder, list: ArrayList<String>) {
        builder.append(text)
        list.add(builder.toString())
    }

    @JvmStatic fun appendAll(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }

    /**
     * The map goes in through its toString, such as {k=v}, and the list gets the whole builder
     * content.
     */
    @JvmStatic fun appendMapAndAdd(builder: StringBuilder, map: Map<*, *>, list: ArrayList<String>) {
        builder.append(map)
        list.add(builder.toString())
    }

    /**
     * Same steps as reportMappedEntry; value is null both for a missing key and for a stored null.
     */
    @JvmStatic fun reportHashMapEntry(
        map: HashMap<String, Any?>,
        key: String,
        reporter: SentryReporter,
        operationName: String,
        logger: ILogger,
    ) {
        val value = map[key]
        reporter.name(operationName)
        reporter.value(logger, value)
    }
}
