/*
 * Gathers unrelated static helpers in one companion object: text-field slicing, key-event mapping,
 * error classification and user-facing messages, serializer lookup, receipt printing through a
 * WebView, metric range checks, an update banner composable, stream, cursor and view-tag
 * utilities, and small packing and ID builders. Several helpers call each other: readAllBytes goes
 * through copyStream, isPermissionDenied and isMissingColumnError read errorDetails, serializerFor
 * and elementSerializerFor call each other for nested collections, cancelAllViewCallbacks goes
 * through getOrCreateViewState, and columnIndexOrThrow goes through columnIndexOf. State shared
 * across calls sits in two mutable companion fields, appInstance and reflectionAvailable. The
 * enclosing class adds only abstract instance members.
 */
package app.support

import androidx.compose.runtime.*
import F0.t_2
import io.ktor.http.HttpMessageBuilder
import Y.k_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O0_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.x
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.I0_2
import androidx.compose.ui.text.J_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.view.allViews
import b1.D_2
import com.ralnodor.app.RalnoDorApplication as App
import com.ralnodor.app.AppContainer
import com.ralnodor.app.CloseButtonSemantics
import com.ralnodor.app.MultiAction as DismissBannerAction
import com.ralnodor.app.R
import com.ralnodor.app.BootstrapAction as UpdateCheckEffect
import com.ralnodor.app.ExternalLinkAction as UpdateClickAction
import com.ralnodor.app.backend.AppUpdateNotice as ReleaseChecker
import com.ralnodor.app.feature.gym.billing.MiscFunctionSwitch
import com.ralnodor.app.feature.gym.desk.PrintWebViewClient
import com.ralnodor.app.feature.gym.desk.ReceiptFormat
import com.ralnodor.app.feature.gym.desk.Sale
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import common.Errors
import io.github.jan.supabase.auth.exception.AuthRestException
import io.github.jan.supabase.auth.exception.AuthWeakPasswordException
import io.github.jan.supabase.exceptions.RestException
import io.sentry.util.Random
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import outline.Outlines
import app.theme.AppColors
import theme.AppTheme
import io.ktor.http.ContentType
import io.ktor.util.reflect.TypeInfo
import org.slf4j.Logger
import org.bouncycastle.pqc.crypto.lms.LMSPrivateKeyParameters
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.core.util.Preconditions
import androidx.compose.foundation.shape.CircleShape

abstract class AppHelpers {
    companion object {
        /**
         * Volatile, so a value written on one thread is seen by reads on any other thread. It
         * starts as null.
         */
        @JvmField
        @Volatile
        var appInstance: App? = null

        /**
         * The start index is J_2.d(text.b), and the end is clamped to the text length so a large
         * length cannot run past the string. For example, with a 10-character text, a start of 8
         * and a length of 5, the end becomes min(13, 10) = 10, giving 2 characters.
         */
        @JvmStatic
        fun textAfterSelection(text: TextFieldValue, length: Int): AnnotatedString =
            text.a.subSequence(
                J_2.d(text.b),
                min(J_2.d(text.b) + length, text.a.a.length),
            )

        /**
         * The end is J_2.e(text.b), and the start is clamped at 0. For example, an end of 3 with a
         * length of 5 gives max(0, -2) = 0, so only 3 characters come back.
         */
        @JvmStatic
        fun textBeforeSelection(text: TextFieldValue, length: Int): AnnotatedString =
            text.a.subSequence(
                max(0, J_2.e(text.b) - length),
                J_2.e(text.b),
            )

        /**
         * Only ACTION_DOWN and ACTION_UP get their own codes. Any other action, such as
         * ACTION_MULTIPLE, maps to 0.
         */
        @JvmStatic
        fun keyActionKind(event: KeyEvent): Int =
            when (event.action) {
                KeyEvent.ACTION_DOWN -> 2
                KeyEvent.ACTION_UP -> 1
                else -> 0
            }

        @JvmStatic
        fun glyphNameForCodePoint(codePoint: Int): String {
            // The code point is formatted as uppercase hex with Locale.US, so the letters do not
            // depend on the device locale.
            val code = codePoint.toString(16).uppercase(Locale.US)
            // Pads the hex to at least four digits. For example, 0x41 gives "41" and then
            // "uni0041", while a code point above 0xFFFF already has five or more digits and gets
            // no padding.
            return when (code.length) {
                1 -> "uni000$code"
                2 -> "uni00$code"
                3 -> "uni0$code"
                else -> "uni$code"
            }
        }

        /** Compares two unsigned 128-bit values held as four ints, most significant word last. */
        @JvmStatic
        fun isGreaterOrEqualUnsigned(a: IntArray, b: IntArray): Boolean {
            for (i in 3 downTo 0) {
                // Flipping the sign bit makes signed comparison follow unsigned order. For
                // example, 0xFFFFFFFF (-1) becomes 0x7FFFFFFF and 0 becomes Int.MIN_VALUE, so -1
                // correctly ranks above 0.
                val aliasedA = a[i] xor Int.MIN_VALUE
                val aliasedB = b[i] xor Int.MIN_VALUE
                if (aliasedA < aliasedB) return false
                if (aliasedA > aliasedB) return true
            }
            // Every word was equal, so equal values count as greater-or-equal.
            return true
        }

        /**
         * Picks a serializer from the runtime value, because this function gets no static type.
         * Lists, sets and maps get their element serializers from elementSerializerFor, which
         * calls back into this function for each element, so nested collections resolve
         * recursively. Any other value uses a contextual serializer registered in module before
         * its class's own serializer.
         */
        @JvmStatic
        @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
        @Suppress("UNCHECKED_CAST")
        fun serializerFor(value: Any?, module: SerializersModule): KSerializer<Any> =
            (
                when (value) {
                    // A bare null carries no type, so it is serialized as a nullable String.
                    null -> String.serializer().nullable
                    is List<*> -> ListSerializer(value.elementSerializerFor(module))
                    is Array<*> -> {
                        // An array resolves to the serializer of its first element. An empty
                        // array, or one whose first element is null, falls back to a
                        // list-of-String serializer.
                        val first = value.firstOrNull()
                        if (first != null) serializerFor(first, module) else ListSerializer(String.serializer())
                    }

                    is Set<*> -> SetSerializer(value.elementSerializerFor(module))
                    is Map<*, *> -> MapSerializer(value.keys.elementSerializerFor(module), value.values.elementSerializerFor(module))
                    else -> module.getContextual(value::class) ?: value::class.serializer()
                }
            ) as KSerializer<Any>

        /** True when [error] or any of its causes is a [CancellationException]. */
        @JvmStatic
        fun isCancellationChain(error: Throwable): Boolean {
            if (error is CancellationException) return true
            val cause = error.cause
            // The identity check stops recursion for a throwable that names itself as its own
            // cause. A null cause ends the walk with false.
            return cause != null && cause !== error && isCancellationChain(cause)
        }

        /**
         * Treats an error as permission-denied when it is a RestException with status 403, or when
         * its combined text mentions permission denial or row-level security, in any letter case.
         */
        @JvmStatic
        fun isPermissionDenied(error: Throwable): Boolean {
            val statusCode = (error as? RestException)?.statusCode
            val details = errorDetails(error)
            return statusCode == 403 ||
                details.contains("permission denied", ignoreCase = true) ||
                details.contains("row-level security", ignoreCase = true)
        }

        @JvmStatic
        fun isTraceLoggable(logger: Logger): Boolean = logger.isTraceEnabled

        /**
         * Joins the message and, for REST errors, the error and description fields, one per line,
         * skipping nulls. An error with none of these yields an empty string, which matches no
         * check in the callers.
         */
        @JvmStatic
        fun errorDetails(error: Throwable): String =
            listOfNotNull(
                error.message,
                (error as? RestException)?.error,
                (error as? RestException)?.description,
            ).joinToString("\n")

        @JvmStatic
        fun isMissingColumnError(
            column: String?,
            error: Throwable,
        ): Boolean {
            // Both conditions must hold: the text shows a missing-item marker, and then a column
            // check passes.
            val details = errorDetails(error)
            val missingColumn =
                details.contains("does not exist", ignoreCase = true) ||
                    details.contains("could not find", ignoreCase = true) ||
                    details.contains("PGRST204") ||
                    details.contains("42703")
            // A null column accepts any marker match. Any text containing the word "column", in
            // any case, also passes regardless of the name given. For example, "column x does not
            // exist" returns true for column "y". The name itself is matched case-sensitively.
            return missingColumn && (column == null || details.contains(column) || details.contains("column", ignoreCase = true))
        }

        @JvmStatic
        fun userMessageFor(error: Throwable): String {
            // Network errors are checked first, so they get the connection message even when they
            // are auth or REST exceptions.
            if (Errors.isNetworkError(error)) {
                return "Couldn't reach the gym server. Check your connection and try again."
            }
            return when {
                // A weak-password error whose reasons mention "pwned", in any case, gets the
                // breach message. Otherwise it gets the generic list message.
                error is AuthWeakPasswordException ->
                    if (error.reasons.any { it.contains("pwned", ignoreCase = true) }) {
                        "That password has turned up in a data breach. Pick a different one."
                    } else {
                        "Your password needs everything on the list."
                    }

                // The structured error code is preferred, and the raw error string is used only
                // when the code is null. For example, a null code with error "invalid_credentials"
                // gives the wrong-password text. Unknown codes give null and fall through to the
                // checks below.
                error is AuthRestException ->
                    when (error.errorCode?.value ?: error.error) {
                        "invalid_credentials" -> "Wrong email or password. Try again."
                        "email_address_invalid", "validation_failed" -> "Check the email address and try again."
                        "email_exists", "user_already_exists" -> "There's already an account with that email. Sign in instead."
                        "email_not_confirmed" -> "Confirm your email first. The link is in your inbox."
                        "over_request_rate_limit", "over_email_send_rate_limit", "over_sms_send_rate_limit" ->
                            "Too many tries. Wait a few minutes, then try again."
                        "reauthentication_needed" -> "Sign out and back in, then change your password."
                        "same_password" -> "That's your current password. Pick a new one."
                        "weak_password" -> "Your password needs everything on the list."
                        "session_not_found", "session_expired" -> "You've been signed out. Sign in again."
                        "signup_disabled" -> "New accounts can't be made right now. Try again later."
                        "user_banned" -> "This account can't sign in right now."
                        "refresh_token_already_used", "refresh_token_not_found" -> "You've been signed out. Sign in again."
                        else -> null
                    }

                else -> null
            }
                ?: when {
                    (error.message ?: "").contains("issued at future", ignoreCase = true) ->
                        "The gym server is catching up. Try again in a moment."
                    // Only non-auth REST errors whose message contains the functions path get this
                    // text. Anything still unmatched goes to Errors.toUserMessage.
                    error is RestException && error !is AuthRestException && (error.message ?: "").contains("/functions/v1/") ->
                        "The gym server couldn't do that just now. Try again in a moment."
                    else -> Errors.toUserMessage(error)
                }
        }

        /**
         * The ordinary ASCII space 0x20 and the tab are not in this set, so they return false. The
         * range check also covers 0x200B.
         */
        @JvmStatic
        fun isUnicodeSpace(c: Char): Boolean =
            when {
                c.code == 0xA0 -> true
                c.code == 0x1680 -> true
                c.code == 0x202F -> true
                c.code == 0x205F -> true
                c.code == 0x3000 -> true
                c.code in 0x2000..0x200B -> true
                else -> false
            }

        /**
         * Builds the receipt HTML for [sale] and loads it into a WebView handled by
         * [PrintWebViewClient]. Does nothing when [context] has no Activity behind it.
         */
        @JvmStatic
        fun printReceipt(
            context: Context,
            sale: Sale,
        ) {
            // Walks the chain of ContextWrapper base contexts until it finds an Activity. The walk
            // stops at the first context that is not a wrapper, including a null base context.
            var current: Context? = context
            var activity: Activity? = null
            while (true) {
                if (current is Activity) {
                    activity = current
                    break
                }
                if (current !is ContextWrapper) break
                current = current.baseContext
            }
            // Without an Activity no WebView is created and nothing prints, and the call returns
            // silently.
            if (activity == null) return
            // A sale without a receipt number gets the plain title "Receipt", and the same number
            // check picks the status line below.
            val title = sale.receiptNo?.let { ReceiptFormat.receiptTitle(it) } ?: "Receipt"

            val webView = WebView(activity)
            webView.webViewClient = PrintWebViewClient(activity, title)

            val headerLines = ReceiptFormat.gymHeaderLines(sale)
            @Suppress("UNCHECKED_CAST")
            val items =
                ReceiptFormat.saleLines(sale).joinToString("", transform = MiscFunctionSwitch(23) as (Any?) -> CharSequence)
            // Status is the receipt title when a number exists, otherwise
            // ReceiptFormat.statusMessage. It fills both the HTML title and the bold number line.
            val status = sale.receiptNo?.let(ReceiptFormat::receiptTitle) ?: ReceiptFormat.statusMessage(sale)
            val header =
                headerLines
                    .mapIndexed { index, line -> "<div class=\"c${if (index == 0) " name" else ""}\">${ReceiptFormat.escapeHtml(line)}</div>" }
                    .joinToString("")
            // The gym footer is trimmed, and a null or blank footer adds no element at all.
            val footer =
                sale.gym.footer?.trim()?.takeIf { it.isNotEmpty() }
                    ?.let { "<div class=\"c foot\">${ReceiptFormat.escapeHtml(it)}</div>" }.orEmpty()
            val html =
                buildString {
                    // Every value from the sale goes through escapeHtml before insertion, while
                    // the item rows come prebuilt from the join above. The .paper width caps
                    // content at 76mm.
                    append("<!doctype html><html><head><meta charset=\"utf-8\"><title>")
                    append(ReceiptFormat.escapeHtml(status))
                    append("</title><style>")
                    append("\n            @page { margin: 10mm; }")
                    append("\n            body { font-family: -apple-system, Roboto, Helvetica, Arial, sans-serif; color: #000; font-size: 12pt; margin: 0; }")
                    append("\n            .paper { max-width: 76mm; margin: 0 auto; }")
                    append("\n            .c { text-align: center; margin: 1mm 0; }")
                    append("\n            .name { font-weight: 700; font-size: 14pt; }")
                    append("\n            .no { font-weight: 700; margin-top: 4mm; }")
                    append("\n            table { width: 100%; border-collapse: collapse; margin-top: 3mm; }")
                    append("\n            td { padding: 0.8mm 0; vertical-align: top; }")
                    append("\n            td.amt { text-align: right; white-space: nowrap; padding-left: 4mm; }")
                    append("\n            tr.rule td { border-top: 1px dashed #000; padding-top: 1.6mm; }")
                    append("\n            tr.bold td { font-weight: 700; }")
                    append("\n            .foot { margin-top: 5mm; }")
                    append("\n            </style></head><body><div class=\"paper\">")
                    append(header)
                    append("<div class=\"c no\">").append(ReceiptFormat.escapeHtml(status)).append("</div>")
                    append("<div class=\"c\">").append(ReceiptFormat.escapeHtml(ReceiptFormat.formatTimestamp(sale.soldAt, sale.zone))).append("</div>")
                    append("<div class=\"c\">").append(ReceiptFormat.escapeHtml(ReceiptFormat.customerLine(sale))).append("</div>")
                    append("<table>").append(items).append("</table>")
                    append(footer)
                    append("</div></body></html>")
                }

            // The page loads from an in-memory string with a null base URL, so the markup holds no
            // external resources.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }

        /**
         * Returns a warning sentence when [value] lies outside the plausible range for
         * [metric]'s input style, or null when it is within it.
         */
        @JvmStatic
        fun validateMetricInput(
            value: Double?,
            metric: PerformanceMetric,
            system: PerformanceUnitSystem,
        ): String? {
            // NaN and infinities are rejected before any comparison, because NaN would fail both
            // bound checks and be accepted.
            if (value == null || value.isInfinite() || value.isNaN()) return "Enter a number."
            // Zero and negative values stop here, so the per-style lower bounds below apply only
            // to positive numbers.
            if (value <= 0) return "Enter a number above zero."

            // Bounds are in the units each style's checks compare against, not the user's unit
            // system. The unit system is used only when the bound is formatted for the message.
            var bounds: ClosedFloatingPointRange<Double> =
                when (metric.style) {
                    PerformanceInputStyle.Clock -> 1.0..86_400.0
                    PerformanceInputStyle.Seconds -> 0.3..600.0
                    PerformanceInputStyle.Mass -> 0.5..600.0
                    PerformanceInputStyle.Reps,
                    PerformanceInputStyle.RoundsAndReps,
                    -> 1.0..10_000.0
                    PerformanceInputStyle.JumpDistance -> 20.0..2_000.0
                    PerformanceInputStyle.JumpHeight -> 2.0..200.0
                    PerformanceInputStyle.Speed -> 0.5..13.0
                }

            // Hero WODs, and custom metrics without a lookup match, get a much higher mass ceiling.
            val allowsHeavyMass =
                if (!metric.isCustom || io.ktor.util.pipeline.i.l0(metric) != null) {
                    metric.category == PerformanceCategory.HeroWODs
                } else {
                    true
                }
            // Only the upper bound is raised. For example, a Mass value of 700 fails the 600
            // ceiling for an ordinary metric but passes for a Hero WOD.
            if (metric.style == PerformanceInputStyle.Mass && allowsHeavyMass) {
                bounds = bounds.start..45_000.0
            }

            // The lower bound is checked first, and the message shows the violated bound formatted
            // for the user's unit system.
            return when {
                value < bounds.start ->
                    "That's below ${PerformanceFormatter.formatMetric(bounds.start, metric, system)}. Check the number."
                value > bounds.endInclusive ->
                    "That's above ${PerformanceFormatter.formatMetric(bounds.endInclusive, metric, system)}. Check the number."
                else -> null
            }
        }

        /** Sends [request] through [billing] and suspends until its callback delivers a result. */
        @JvmStatic
        suspend fun requestAndAwait(
            billing: k1.b_2,
            request: k1.r_2,
        ): Any? {
            val deferred = CompletableDeferred<Any?>()
            // CompletableDeferred completes only once, so a second callback delivery is ignored.
            // If the callback never fires, the await suspends until the calling coroutine is
            // cancelled.
            billing.c(request) { result -> deferred.complete(result) }
            return deferred.await()
        }

        /**
         * Resolves a serializer for [typeInfo]: generic types are looked up by their full type
         * first, then the class's contextual serializer is tried, then its own serializer.
         */
        @JvmStatic
        @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
        @Suppress("UNCHECKED_CAST")
        fun serializerForType(
            module: SerializersModule,
            typeInfo: TypeInfo,
        ): KSerializer<*> {
            val reifiedType = typeInfo.b
            if (reifiedType != null) {
                // The full type is tried only when it has type arguments, such as List<String>. A
                // plain class goes straight to the class lookup below, and a failed lookup here
                // also falls through.
                val serializer = if (reifiedType.arguments.isEmpty()) null else module.serializerOrNull(reifiedType)
                if (serializer != null) return serializer
            }

            val baseClass = typeInfo.a
            // A contextual serializer registered in module wins over the class's own generated
            // one.
            val serializer = (module.getContextual(baseClass) ?: baseClass.serializer()) as KSerializer<Any>
            val kotlinType = typeInfo.b

            // Nullability comes from the declared type, so a String? request gets a serializer
            // that also accepts null.
            return if (kotlinType != null && kotlinType.isMarkedNullable) serializer.nullable else serializer
        }

        /**
         * Suppresses layout on [group]. Below API 29 the call is tried until it turns out
         * to be missing.
         */
        @JvmStatic
        fun setSuppressLayout(
            group: ViewGroup,
            suppress: Boolean,
        ) {
            // API 29 and later call D_2.b directly. Older versions call it only while
            // reflectionAvailable is still true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                D_2.b(group, suppress)
            } else if (reflectionAvailable) {
                try {
                    D_2.b(group, suppress)
                } catch (e: NoSuchMethodError) {
                    // Don't try again once the method is known to be missing.
                    reflectionAvailable = false
                }
            }
        }

        /**
         * Reads until end of stream through copyStream. The stream is left open for the caller to
         * close.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(stream: InputStream): ByteArray {
            val baos = ByteArrayOutputStream()
            copyStream(stream, baos)
            return baos.toByteArray()
        }

        /**
         * Shows an update row only when ReleaseChecker.updateNoticeFlow holds a version string.
         * Each pass registers a lambda that calls this function again with bit 1 set in changed,
         * and the lambda captures the modifier and channel in use.
         */
        @JvmStatic
        fun UpdateBanner(
            changed: Int,
            composerParam: androidx.compose.runtime.i,
            modifierParam: Modifier,
            channelParam: String?,
        ) {
            val composer = composerParam as m_2
            composer.Y(1352373307)
            val modifier: Modifier
            val channel: String?
            val dirty = if ((changed and 0x30) == 0) changed or 0x16 else changed or 6
            if ((dirty and 0x13) == 18 && composer.D()) {
                composer.Q()
                modifier = modifierParam
                channel = channelParam
            } else {
                composer.S()
                val defaultModifier = androidx.compose.ui.m_2.a
                // Bit 1 of changed marks a restart call, which keeps the caller's modifier and
                // channel. Otherwise the passed modifier and channel are used as given.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.Q()
                    modifier = modifierParam
                    channel = channelParam
                } else {
                    channel = channelParam
                    modifier = modifierParam
                }
                composer.r()
                // prefs and the version string below are key inputs to the update effect, so a
                // change in either builds a new effect.
                val prefs = AppContainer.prefs.sharedPreferences
                // A failed package lookup, a null versionName or an empty one all become "0".
                val currentVersion =
                    runCatching {
                        AppContainer.context.packageManager.getPackageInfo(AppContainer.context.packageName, 0).versionName
                    }.getOrNull().orEmpty().ifEmpty { "0" }

                val empty = Composer.Empty
                val rememberedScope = composer.M()
                // The coroutine scope is built once, on the pass where the stored value is
                // Composer.Empty, and reused on later passes.
                val scopeHolder =
                    if (rememberedScope === empty) {
                        val canceller = x(androidx.compose.runtime.J_2.i(EmptyCoroutineContext, composer))
                        composer.g0(canceller)
                        canceller
                    } else {
                        rememberedScope
                    }
                val scope = (scopeHolder as x).a

                composer.W(1072854313)
                // The effect is rebuilt when scope, prefs, currentVersion or channel changes, or
                // on the first pass. Otherwise the stored instance is reused.
                val effectKeysChanged =
                    composer.i(scope) or composer.i(prefs) or composer.g(currentVersion) or composer.g(channel)
                var effect = composer.M()
                if (effectKeysChanged || effect === empty) {
                    effect = UpdateCheckEffect(scope, prefs, currentVersion, channel)
                    composer.g0(effect)
                }
                composer.q(false)
                // Runs the update-check effect keyed on Unit, so the key does not change between
                // passes.
                androidx.lifecycle.compose.d_2.a(Unit, null, effect as UpdateCheckEffect, composer, 6, 2)

                // The flow's latest value drives the layout. A null value means no update notice.
                val newVersion = androidx.compose.runtime.c_2.p(ReleaseChecker.updateNoticeFlow, composer).value as String?
                if (newVersion == null) {
                    val scopeToRestart = composer.u()
                    if (scopeToRestart != null) {
                        scopeToRestart.d = { nextComposer: androidx.compose.runtime.i, _: Int ->
                            UpdateBanner(changed or 1, nextComposer, modifier, channel)
                        }
                    }
                    return
                }

                // Colors and context are read from composition locals, so the row follows the
                // current theme.
                val colors = composer.l(AppTheme.LocalAppColors) as AppColors
                val context = composer.l(LocalContext) as Context
                val background =
                    androidx.compose.foundation.layout.c_2.y(
                        androidx.compose.foundation.d_2.g(m0_2.f(modifier, 1.0f), colors.bannerBackground, RectangleShape),
                    )
                val spacing = 8f
                val verticalPadding = 6f
                // Row padding is 16 horizontally and 6 vertically, with 8 between children. The
                // Update and close labels reuse the 6 vertical padding with 14 and 10
                // horizontally.
                val rowModifier = androidx.compose.foundation.layout.c_2.w(background, 16f, verticalPadding, spacing, verticalPadding)
                val alignment = androidx.compose.ui.Alignment.CenterVertically
                val measurePolicy = h0_2.b(androidx.compose.foundation.layout.h.g(spacing), alignment, composer, 54)
                val keyHash = composer.P
                val localMap = composer.n()
                val materialized = androidx.compose.ui.a_2.d(composer, rowModifier)
                val nodeConstructor = androidx.compose.ui.node.g_2.b
                composer.a0()
                if (composer.O) {
                    composer.m(nodeConstructor)
                } else {
                    composer.j0()
                }
                androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composer.O || composer.M() != keyHash) {
                    Outlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)

                val rowScope = k0_2.a
                // The headline is laid out with rowScope.a(defaultModifier, true), while the two
                // action labels after it are not.
                val headline = "LiftLog $newVersion is out"
                val headlineSize = l1.a_2.J(15)
                val headlineWeight = FontWeight.W700
                O0_2.b(
                    headline, rowScope.a(defaultModifier, true), colors.bannerContent, headlineSize, null, headlineWeight,
                    null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 199680, 3072, 122832,
                )

                val updateSize = l1.a_2.J(15)
                val actionWeight = FontWeight.W800
                val updateBackground =
                    androidx.compose.foundation.d_2.g(
                        defaultModifier,
                        androidx.compose.ui.graphics.y.b(0.18f, colors.bannerContent),
                        CircleShape,
                    )
                composer.W(-370220729)
                val contextChanged = composer.i(context)
                // The update click action is rebuilt only when context changes, so its handler
                // follows a new context.
                var onUpdate = composer.M()
                if (contextChanged || onUpdate === empty) {
                    onUpdate = UpdateClickAction(context, 0)
                    composer.g0(onUpdate)
                }
                composer.q(false)
                O0_2.b(
                    "Update",
                    androidx.compose.foundation.layout.c_2.u(
                        androidx.compose.foundation.i.c(updateBackground, false, null, null, onUpdate as UpdateClickAction, 7),
                        14f,
                        verticalPadding,
                    ),
                    colors.bannerContent, updateSize, null, actionWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 199686, 0, 131024,
                )

                val closeSize = l1.a_2.J(15)
                composer.W(-370206097)
                var closeSemantics = composer.M()
                // The close semantics have no keys and are built only on the first pass.
                if (closeSemantics === empty) {
                    closeSemantics = CloseButtonSemantics(1)
                    composer.g0(closeSemantics)
                }
                composer.q(false)
                val closeModifier =
                    androidx.compose.ui.semantics.m_2.b(defaultModifier, false, closeSemantics as CloseButtonSemantics)
                composer.W(-370204114)
                val prefsChanged = composer.i(prefs)
                var onDismiss = composer.M()
                // The dismiss action is rebuilt whenever prefs changes, since it is built from
                // prefs.
                if (prefsChanged || onDismiss === empty) {
                    onDismiss = DismissBannerAction(prefs, 0)
                    composer.g0(onDismiss)
                }
                composer.q(false)
                O0_2.b(
                    "\u2715",
                    androidx.compose.foundation.layout.c_2.u(
                        androidx.compose.foundation.i.c(closeModifier, false, null, null, onDismiss as DismissBannerAction, 7),
                        10f,
                        verticalPadding,
                    ),
                    colors.bannerContent, closeSize, null, actionWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 199686, 0, 131024,
                )
                // Closes the row group opened before the child labels.
                composer.q(true)
            }
            // Reached after a full layout pass, so later redraws use the same modifier and channel
            // as the early-return path.
            val scopeToRestart = composer.u()
            if (scopeToRestart != null) {
                scopeToRestart.d = { nextComposer: androidx.compose.runtime.i, _: Int ->
                    UpdateBanner(changed or 1, nextComposer, modifier, channel)
                }
            }
        }

        /**
         * Shared by all calls to setSuppressLayout and not volatile. In this file only that method
         * clears it, and nothing sets it back to true.
         */
        @JvmField
        var reflectionAvailable = true

        @JvmStatic
        fun packFloatPair(
            f32: Float,
            f321: Float,
        ): Long {
            // The first float's raw bits fill the high 32 bits. The low mask stops sign extension:
            // -0.0f has bits 0x80000000, which would widen to 0xFFFFFFFF80000000 and overwrite the
            // high half without the mask.
            val packed = (f32.toRawBits().toLong() shl 32) or (f321.toRawBits().toLong() and 0xffff_ffffL)
            return packed
        }

        @JvmStatic
        fun createDensity(context: Context): Y.d_2 {
            val fontScale = context.resources.configuration.fontScale
            // When forScale gives no converter, a k_2 built from the same fontScale is passed
            // instead.
            val fontIntervals = FontScaleConverterFactory.forScale(fontScale)
            return Y.d_2(
                context.resources.displayMetrics.density,
                fontScale,
                fontIntervals ?: k_2(fontScale),
            )
        }

        /**
         * Same packing as packFloatPair, written as a single expression.
         */
        @JvmStatic
        fun packFloatPairUnsigned(
            f32: Float,
            f321: Float,
        ) = (f32.toRawBits().toLong() shl 32) or (f321.toRawBits().toLong() and 0xffff_ffffL)

        /**
         * Returns the first child node of [node] whose kind set contains [interfaceKind],
         * stopping at the first node that carries kind bit 2.
         */
        @JvmStatic
        fun findFirstNodeOfKind(
            node: androidx.compose.ui.node.DelegatableNode,
            interfaceKind: Int,
        ): Modifier.Node? {
            // Starts from the f of the node's a_4, and the loop below follows f from node to node.
            var current = (node as Modifier.Node).a_4.f
            // If the first node's d has none of the requested kind bits, the walk is skipped and
            // null is returned.
            if (current != null && (current.d and interfaceKind) != 0) {
                while (current != null) {
                    val kindSet = current.c
                    // Bit 2 is tested before interfaceKind, so a node carrying both stops the
                    // search with null rather than being returned.
                    if ((kindSet and 2) != 0) {
                        return null
                    }
                    if ((kindSet and interfaceKind) != 0) {
                        return current
                    }
                    current = current.f
                }
            }
            return null
        }

        /**
         * Visits rootView and every descendant, and calls d() on each stored callback, starting
         * from the last one in each view's list.
         */
        @JvmStatic
        fun cancelAllViewCallbacks(rootView: View) {
            for (child in rootView.allViews) {
                // getOrCreateViewState attaches an empty state to any visited view that had none,
                // so this call leaves a tag on every view in the tree.
                val callbacks = getOrCreateViewState(child).a
                for (index in callbacks.lastIndex downTo 0) {
                    (callbacks[index] as I0_2).a.d()
                }
            }
        }

        /**
         * Returns the exception to carry forward. The earlier failure takes priority, so a later
         * close error is only logged.
         */
        @JvmStatic
        fun closeAndLogError(
            closeable: Closeable,
            name: String,
            previousException: IOException?,
        ): IOException? =
            try {
                closeable.close()
                previousException
            } catch (e: IOException) {
                Log.w(
                    "PdfBox-Android",
                    "Error closing $name",
                    e,
                )
                // For example, if previousException is A and close throws B, A is returned and B
                // is only logged. With no previous exception, B is returned.
                previousException ?: e
            }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                @Suppress("SwallowedException")
                try {
                    // Only IOException is swallowed. Runtime exceptions from close still
                    // propagate.
                    closeable.close()
                } catch (e: IOException) {
                    // Ignored.
                }
            }
        }

        /**
         * Draws the whole source bitmap, scaled, at an offset into destCanvas. tmpSrc and tmpDst
         * are overwritten on every call, so their earlier contents are lost.
         */
        @JvmStatic
        fun drawBitmapTile(
            destCanvas: Canvas,
            destPaint: Paint,
            tmpSrc: Rect,
            tmpDst: RectF,
            sourceBitmap: Bitmap,
            startX: Int,
            startY: Int,
            endX: Int,
            endY: Int,
            scaleX: Float,
            scaleY: Float,
        ) {
            // The offset is the scaled distance from end to start. For example, startX 0, endX 256
            // and scaleX 2 give dX = -512, which shifts the bitmap left.
            val dX = (startX - endX) * scaleX
            val dY = (startY - endY) * scaleY

            tmpSrc.set(
                0,
                0,
                sourceBitmap.width,
                sourceBitmap.height,
            )

            // The destination size is the bitmap size times the scale, so scale 2 on a
            // 100-pixel-wide bitmap covers 200 units.
            tmpDst.set(
                dX,
                dY,
                dX + (sourceBitmap.width * scaleX),
                dY + (sourceBitmap.height * scaleY),
            )

            destCanvas.drawBitmap(
                sourceBitmap,
                tmpSrc,
                tmpDst,
                destPaint,
            )
        }

        /**
         * Returns null when the "Content-Type" lookup gives null, and parses only when there is a
         * value.
         */
        @JvmStatic
        fun contentTypeOf(message: HttpMessageBuilder): ContentType? =
            message.a().y("Content-Type")?.let {
                ContentType.parse(it)
            }

        @JvmStatic
        fun setContentType(
            message: HttpMessageBuilder,
            type: ContentType,
        ) {
            // Writes the full string form of type, including any parameters it carries.
            message.a().C("Content-Type", type.toString())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(
            input: InputStream,
            output: OutputStream,
        ) {
            // Copies in 4096-byte chunks until read returns -1. Neither stream is flushed or
            // closed here.
            val buffer = ByteArray(4096)
            var n: Int
            while (-1 != input.read(buffer).also { n = it }) {
                output.write(buffer, 0, n)
            }
        }

        /** Builds the emoji font config from the first system-installed emoji font provider, if any. */
        @JvmStatic
        fun emojiFontRequest(context: Context): F0.u_2? {
            val signatureHelper: io.sentry.hints.i =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    F0.d_2()
                } else {
                    io.sentry.hints.i()
                }

            val packageManager = context.packageManager
            // A null package manager fails here with this message before any query runs.
            Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider")

            val query = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var providerInfo: ProviderInfo? = null
            // Takes the first provider whose application has FLAG_SYSTEM set, and providers
            // without providerInfo are skipped. If no provider passes, the result is null.
            for (resolveInfo in packageManager.queryIntentContentProviders(query, 0)) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                if (applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                    providerInfo = info
                    break
                }
            }

            val config =
                if (providerInfo != null) {
                    try {
                        val authority = providerInfo.authority
                        val packageName = providerInfo.packageName
                        // The helper chosen above depends on API level, with API 28 as the split.
                        // Its signatures are converted to byte arrays and wrapped as one
                        // certificate set.
                        val signatures = signatureHelper.f(packageManager, packageName)
                        val certificates = ArrayList<ByteArray>()
                        for (signature in signatures) {
                            certificates.add(signature.toByteArray())
                        }
                        u0.c_2(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates))
                    } catch (e: PackageManager.NameNotFoundException) {
                        Log.wtf(
                            "emoji2.text.DefaultEmojiConfig",
                            e,
                        )
                        null
                    }
                } else {
                    null
                }

            // A null config gives a null result. Otherwise the config is wrapped with context
            // through t_2.
            return config?.let {
                F0.u_2(
                    t_2(context, it),
                )
            }
        }

        /**
         * Returns one serializer for the non-null elements of this collection, made nullable
         * when the collection holds nulls.
         *
         * @throws IllegalStateException if the elements need different serializers.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun Collection<*>.elementSerializerFor(module: SerializersModule): KSerializer<*> {
            // Nulls are left out when choosing the serializer, and each non-null element is
            // resolved through serializerFor.
            val elementSerializers = filterNotNull().map { serializerFor(it, module) }

            // Elements count as the same type when their descriptors share a serial name. For
            // example, listOf(1, "a") yields two names and throws below.
            val distinctSerializers = elementSerializers.distinctBy { it.descriptor.serialName }
            if (distinctSerializers.size > 1) {
                error(
                    "Serializing collections of different element types is not yet supported. " +
                        "Selected serializers: ${distinctSerializers.map { it.descriptor.serialName }}",
                )
            }

            // An empty or all-null collection has no element serializer, so it defaults to String.
            val dstSerializer = distinctSerializers.singleOrNull() ?: String.serializer()

            // For example, listOf(1, null) resolves to the Int serializer made nullable, while
            // listOf(1, 2) keeps it non-nullable.
            return if (dstSerializer.descriptor.isNullable || !any { it == null }) {
                dstSerializer
            } else {
                (dstSerializer as KSerializer<Any>).nullable
            }
        }

        /**
         * Plain integer equality with no masking or conversion. intsMatchAgain below has the same
         * body.
         */
        @JvmStatic
        fun intsMatch(
            bits: Int,
            expected: Int,
        ): Boolean = bits == expected

        @JvmStatic
        fun intsMatchAgain(
            bits: Int,
            expected: Int,
        ): Boolean = bits == expected

        @JvmStatic
        fun newLmsKeyGenerator(
            lmsParams: org.bouncycastle.pqc.crypto.lms.LMSigParameters,
            otsParams: org.bouncycastle.pqc.crypto.lms.LMOtsParameters,
            h: Int,
            I: ByteArray,
            rootSeed: ByteArray?,
        ): LMSPrivateKeyParameters {
            // A null seed fails this check too, with the same message, as does any seed shorter
            // than 32 bytes.
            require(!(rootSeed == null || rootSeed.size < 32)) { "root seed is less than 32" }
            // The fifth argument is 2 raised to lmsParams.b. For example, b = 5 passes 32.
            return LMSPrivateKeyParameters(
                lmsParams,
                otsParams,
                h,
                I,
                (1 shl lmsParams.b),
                rootSeed,
            )
        }

        /** Random version-4 UUID, formatted by the Sentry utilities. */
        @JvmStatic
        fun randomUuidString(): String {
            val random: Random = io.sentry.util.SentryRandom.current()
            val bytes = ByteArray(16)
            random.nextBytes(bytes)
            // Keeps the low nibble and sets the high nibble to 4, the version field. For example,
            // 0xAB becomes 0x4B.
            bytes[6] = ((bytes[6].toInt() and 0x0f) or 0x40).toByte()
            // Forces the top two bits to binary 10, the variant field. For example, 0xFF becomes
            // 0xBF.
            bytes[8] = ((bytes[8].toInt() and 0x3f) or 0x80).toByte()
            var leastSigBits = 0L
            var mostSigBits = 0L
            // Packs the bytes big-endian: bytes 0 to 7 form the high long and bytes 8 to 15 the
            // low long. Masking with 0xff stops negative bytes from sign-extending.
            for (index in 0 until 8) {
                mostSigBits = (mostSigBits shl 8) or (bytes[index].toLong() and 0xff)
            }
            for (index in 8 until 16) {
                leastSigBits = (leastSigBits shl 8) or (bytes[index].toLong() and 0xff)
            }
            return io.sentry.util.UUIDStringUtils.toSentryIdString(UUID(mostSigBits, leastSigBits))
        }

        /**
         * Tries the plain name first, then the same name in backticks, so either form of column
         * name matches.
         */
        @JvmStatic
        fun columnIndexOf(
            c: Cursor,
            name: String,
        ): Int {
            val index = c.getColumnIndex(name)
            if (index >= 0) return index
            // Fall back to the backtick-quoted column name.
            val escapedIndex = c.getColumnIndex("`$name`")
            // Any negative index from the second lookup is reported as -1.
            return if (escapedIndex < 0) -1 else escapedIndex
        }

        @JvmStatic
        fun columnIndexOrThrow(
            c: Cursor,
            name: String,
        ): Int {
            val index = columnIndexOf(c, name)
            if (index >= 0) return index

            // Listing the columns can itself fail. Such a failure is logged and the message says
            // "unknown" instead, so the IllegalArgumentException is still thrown.
            val availableColumns = try {
                c.columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException(
                "column '$name' does not exist. Available columns: $availableColumns",
            )
        }

        @JvmStatic
        fun keyEventCode(event: KeyEvent): Long = l1.a_2
            .d(event.keyCode)

        /**
         * Creates the state on first use and stores it on the view under R.id.ownedViewCallbacks,
         * so later calls return the same object.
         */
        @JvmStatic
        fun getOrCreateViewState(view: View): B0.b_2 {
            // The cast throws if the tag holds something other than B0.b_2 or null.
            var state = view.getTag(R.id.ownedViewCallbacks) as B0.b_2?
            if (state == null) {
                state = B0.b_2()
                view.setTag(R.id.ownedViewCallbacks, state)
            }
            return state
        }

        /**
         * The start index is J_2.e(text.b) and the end is J_2.d(text.b), both without clamping,
         * unlike the two slicing helpers above.
         */
        @JvmStatic
        fun selectedText(text: TextFieldValue): AnnotatedString =
            text.a.subSequence(
                J_2.e(text.b),
                J_2.d(text.b),
            )
    }

    /**
     * Instance members left to subclasses. No helper in the companion calls any of them.
     */
    abstract fun isEnabled(): Boolean

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?

    abstract fun containsLocal(key: androidx.compose.ui.modifier.ModifierLocal<*>): Boolean

    abstract fun getLocal(key: androidx.compose.ui.modifier.ModifierLocal<*>): Any?

    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>
}
