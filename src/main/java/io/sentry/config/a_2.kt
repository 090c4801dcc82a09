/*
 * Gathers independent static helpers in a companion: timestamp parsing and ISO-8601 formatting,
 * code-point and text utilities, index checks, bit tricks, stream reads, hex tables loaded from
 * Properties, PDF image setup, protobuf readers for figure messages, header copying, Sentry replay
 * folders, and four composables that drive the composer directly. Little state is shared:
 * getSharedInstance fills cachedInstance on first use, truncateText counts with codePointLength,
 * and parseFigureMapEntry calls parseFigureSummary and parseFigureList for nested messages. Each
 * composable derives a dirty mask from changed and may skip its body. Otherwise it emits nested
 * layout nodes and closes them innermost first, then hands its arguments to the scope from u().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package io.sentry.config

import androidx.compose.runtime.*
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.TextView
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.material3.O0_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.N_2
import androidx.compose.ui.text.font.FontWeight
import app.lifting.BarSpec
import app.FieldElement
import app.lifting.Placed
import app.lifting.PlateCalculator2
import app.lifting.Plate
import app.lifting.PlateLoad
import app.lifting.PlateStock
import app.util.AppHelpers
import checks.ArgumentChecks
import client.BackendClient
import client.BackendClientImpl
import client.installed
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.gym.GymComposableLambda
import com.ralnodor.app.feature.prs.ui.ComposableContentLambda
import com.ralnodor.app.feature.prs.ui.sessions.DividerDrawer
import com.ralnodor.app.feature.settings.SettingsComposableLambda
import com.ralnodor.app.feature.share.ComposeDispatcher
import com.ralnodor.app.feature.social.ui.ScoreboardLabelFormatter
import com.ralnodor.app.feature.tools.ToolsComposableLambda
import com.ralnodor.app.feature.tools.lifting.PlateFinish
import com.ralnodor.app.feature.tools.lifting.PlateStyle
import com.ralnodor.app.feature.tools.ui.PlateDrawingKt
import com.ralnodor.app.feature.tools.ui.ToolsUiHelpers
import com.ralnodor.app.ui.components.AppComponents
import com.ralnodor.app.ui.figures.ProtoReader
import compat.ActionModeCallbackWrapper
import compat.HelperInterface
import compat.TextViewApi28
import composeutil.ComposeNodes
import encoding.HexCodec
import factory.BuilderFactory
import figuredata.FigureDetails
import figuredata.FigureEntry
import figuredata.FigureSummary
import figurelist.FigureList
import geometry.Bounds
import http.ParameterMap
import http.ParameterMapImpl
import http.UrlCodec
import http.ValueMap
import http.ValueMapBuilder
import io.sentry.SentryLevel
import io.sentry.protocol.SentryId
import io.sentry.SentryOptions
import messaging.NotificationDelegationTask
import pdf.PdfDictionary
import pdf.PdfName
import pdf.PdfStream
import pdfcolor.GrayColorSpace
import pdfcolor.RgbColorSpace
import pdfdoc.Document
import pdffilter.FilterFactory
import pdffilter.PredictorOutputStream
import pdfimage.PdfImage
import pixelgeometry.PixelBounds
import provider.DefaultSource
import provider.Source
import provider.SourceDefaults
import query.TableQuery
import shapes.Shapes
import textlayout.TextMeasureParams
import app.theme.AppColors
import theme.AppDimens
import theme.AppShapes
import theme.AppThemeLocals
import theme.AppTypography
import theme.TextStyles
import widget.GymListClickHandler
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.BreakIterator
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Properties
import java.util.SimpleTimeZone
import java.util.UUID
import java.util.regex.Pattern

@Suppress("KotlinConstantConditions", "UNCHECKED_CAST")
abstract class a_2 : HelperInterface {

    companion object {

        @JvmField
        var cachedInstance: DefaultSource? = null

        /**
         * BigDecimal.valueOf goes through the double's shortest decimal string. Scale 6 with
         * RoundingMode.DOWN then truncates toward zero: 1.23456789 becomes 1.234567 and
         * -1.23456789 becomes -1.234567. NaN or infinite input makes valueOf throw
         * NumberFormatException.
         */
        @JvmStatic
        fun toScaledDecimal(d: Double): BigDecimal =
            BigDecimal.valueOf(d).setScale(6, RoundingMode.DOWN)

        /** Fast cube root: bit-level initial guess refined by two Newton steps. */
        @JvmStatic
        fun cubeRoot(value: Float): Float {
            // The raw float bits are widened to Long, masked to 33 bits, divided by 3 and offset
            // by a fixed constant. Reading the sum back as float bits gives the rough starting
            // root.
            val initialGuess = java.lang.Float.intBitsToFloat(
                ((java.lang.Float.floatToRawIntBits(value).toLong() and 0x1ffffffffL) / 3).toInt() + 709952852
            )
            // Each refinement computes x − (x − v/x²)·(1/3), the Newton update for x³ = v, where
            // 0.33333334f is the float nearest 1/3. The identical step on the next line refines
            // the seed once more.
            val seed = initialGuess - (initialGuess - value / (initialGuess * initialGuess)) * 0.33333334f
            val refined = seed - (seed - value / (seed * seed)) * 0.33333334f
            return refined
        }

        /**
         * Casts client to BackendClientImpl, so any other BackendClient implementation throws
         * ClassCastException. The plugin is looked up under the key "rest" in the installed map. A
         * missing entry, or one of another type, throws IllegalStateException with the same
         * message as getPostgrestPlugin. Keep the two lookups in step if the key or message
         * changes.
         */
        @JvmStatic
        fun getPostgrestTable(client: BackendClient, table: String): TableQuery {
            val plugins = (client as BackendClientImpl).pluginManager.installed as LinkedHashMap<*, *>
            val plugin = plugins["rest"] as? io.github.jan.supabase.postgrest.Postgrest
                ?: throw IllegalStateException(
                    "Plugin rest not installed or not of type ${io.github.jan.supabase.postgrest.Postgrest::class.simpleName}. Consider installing ${io.github.jan.supabase.postgrest.Postgrest::class.simpleName} within your SupabaseClientBuilder"
                )
            // The as? above already guarantees the type. from(table) returns the library's query
            // builder for that table name.
            return (plugin as io.github.jan.supabase.postgrest.Postgrest).from(table)
        }

        /**
         * Counts Unicode code points rather than UTF-16 chars, so a surrogate pair counts once:
         * "a😀" has length 3 but yields 2. truncateText and the alias D both rely on this count.
         */
        @JvmStatic
        fun codePointLength(input: String): Int =
            input.codePointCount(0, input.length)

        /**
         * The parse is delegated to vendor h, and its Long result is used as the Date's epoch
         * milliseconds. Only IllegalArgumentException is caught. It is replaced by one whose
         * message names the input, and the original exception is not attached as the cause.
         */
        @JvmStatic
        fun parseIsoTimestamp(value: String): Date =
            try {
                Date(
                    io.sentry.vendor.a_2.h(value)
                )
            } catch (e: IllegalArgumentException) {
                throw IllegalArgumentException(
                    "timestamp is not ISO format $value"
                )
            }

        /**
         * Expects seconds with an optional fraction. At most three fractional digits are kept by
         * truncation and then shifted into milliseconds: "1600000000.1234" becomes 1600000000.123
         * and then 1600000000123. Empty or non-numeric text raises NumberFormatException, which
         * surfaces as IllegalArgumentException naming the value.
         */
        @JvmStatic
        fun parseMillisTimestamp(value: String): Date =
            try {
                Date(
                    BigDecimal(value)
                        .setScale(3, RoundingMode.DOWN)
                        .movePointRight(3)
                        .toLong()
                )
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException(
                    "timestamp is not millis format $value"
                )
            }

        /**
         * Uses the same "rest" lookup and error as getPostgrestTable but returns the plugin
         * itself. The alias G forwards here.
         */
        @JvmStatic
        fun getPostgrestPlugin(client: BackendClient): io.github.jan.supabase.postgrest.Postgrest {
            val plugins = (client as BackendClientImpl).pluginManager.installed as LinkedHashMap<*, *>
            return plugins["rest"] as? io.github.jan.supabase.postgrest.Postgrest
                ?: throw IllegalStateException(
                    "Plugin rest not installed or not of type ${io.github.jan.supabase.postgrest.Postgrest::class.simpleName}. Consider installing ${io.github.jan.supabase.postgrest.Postgrest::class.simpleName} within your SupabaseClientBuilder"
                )
        }

        /**
         * Collects the paint, text direction heuristic, break strategy and hyphenation frequency
         * of the given view into a TextMeasureParams. From API 28 these come in one call through
         * TextViewApi28.textMetricsParams. Below API 28 each one is read separately.
         */
        @JvmStatic
        fun buildTextLayoutParams(textView: GymListClickHandler): TextMeasureParams {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 28) {
                return TextMeasureParams(TextViewApi28.textMetricsParams(textView))
            }
            // TextPaint(paint) makes a copy, so later changes to the view's own paint do not reach
            // the returned parameters.
            val paint = TextPaint(textView.getPaint())
            val breakStrategy = textView.getBreakStrategy()
            val hyphenation = textView.getHyphenationFrequency()
            val method = textView.getTransformationMethod()

            // Tried in order: a PasswordTransformationMethod always forces LTR, and otherwise the
            // view's text direction setting decides.
            val textDirectionHeuristic: TextDirectionHeuristic = when {
                method is PasswordTransformationMethod ->
                    TextDirectionHeuristics.LTR

                sdk >= 28 && (textView.getInputType() and 0xF) == 3 -> {
                    val firstChar = TextViewApi28.digitStrings(
                        DecimalFormatSymbols.getInstance(textView.getTextLocale())
                    )[0].codePointAt(0)
                    when (Character.getDirectionality(firstChar).toInt()) {
                        1, 2 -> TextDirectionHeuristics.RTL
                        else -> TextDirectionHeuristics.LTR
                    }
                }

                else -> {
                    // isRtl is used only by the fallback. Text direction values 2 to 7 are
                    // View.TEXT_DIRECTION_ANY_RTL through TEXT_DIRECTION_FIRST_STRONG_RTL and map
                    // one-to-one. Any other value, such as inherit (0) or first-strong (1), takes
                    // FIRSTSTRONG_RTL or FIRSTSTRONG_LTR from the layout direction, where 1 is
                    // LAYOUT_DIRECTION_RTL.
                    val isRtl = textView.getLayoutDirection() == 1
                    when (textView.getTextDirection()) {
                        2 -> TextDirectionHeuristics.ANYRTL_LTR
                        3 -> TextDirectionHeuristics.LTR
                        4 -> TextDirectionHeuristics.RTL
                        5 -> TextDirectionHeuristics.LOCALE
                        6 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
                        7 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
                        else -> if (isRtl) {
                            TextDirectionHeuristics.FIRSTSTRONG_RTL
                        } else {
                            TextDirectionHeuristics.FIRSTSTRONG_LTR
                        }
                    }
                }
            }

            return TextMeasureParams(
                paint,
                textDirectionHeuristic,
                breakStrategy,
                hyphenation
            )
        }

        /**
         * Produces a UTC string in the form yyyy-MM-ddTHH:mm:ss.SSSZ, with exactly three fraction
         * digits and a trailing Z. The two branches write the same layout and differ only in how
         * the civil date is obtained.
         */
        @JvmStatic
        fun formatIsoInstant(epochMillis: Long): String =
            if (epochMillis < -12219292800000L) {
                // Before the Gregorian cutover the calendar handles the Julian dates.
                val cal: Calendar = GregorianCalendar(SimpleTimeZone(0, "UTC"))
                // SimpleTimeZone with offset 0 keeps every field in UTC. GregorianCalendar applies
                // Julian rules before its default cutover, which is the instant tested above.
                cal.setTimeInMillis(epochMillis)
                StringBuilder(24).apply {
                    // The Calendar fields read are 1 YEAR, 2 MONTH (zero-based, hence the +1), 5
                    // DAY_OF_MONTH, 11 HOUR_OF_DAY, 12 MINUTE, 13 SECOND and 14 MILLISECOND. Each
                    // is passed to vendor f with 4, 2 or 3 as its last argument.
                    io.sentry.vendor.a_2.f(this, cal.get(1), 4)
                    append('-')
                    io.sentry.vendor.a_2.f(this, cal.get(2) + 1, 2)
                    append('-')
                    io.sentry.vendor.a_2.f(this, cal.get(5), 2)
                    append('T')
                    io.sentry.vendor.a_2.f(this, cal.get(11), 2)
                    append(':')
                    io.sentry.vendor.a_2.f(this, cal.get(12), 2)
                    append(':')
                    io.sentry.vendor.a_2.f(this, cal.get(13), 2)
                    append('.')
                    io.sentry.vendor.a_2.f(this, cal.get(14), 3)
                    append('Z')
                }.toString()
            } else {
                // Converts days since the epoch to a proleptic Gregorian civil date.
                val dayAdjust = io.sentry.vendor.a_2.e(epochMillis, 86400000L)
                val msFromDayStart = (epochMillis - io.sentry.vendor.a_2.e(epochMillis, 86400000L) * 86400000L).toInt()
                // 146097 is the number of days in 400 Gregorian years (400 × 365 + 97 leap days).
                // era therefore counts such blocks, and dayOfEra is the day offset inside the
                // current block, so the year arithmetic below handles a single 400-year cycle.
                val jdn = dayAdjust + 719468L
                val era = io.sentry.vendor.a_2.e(jdn, 146097L)
                val dayOfEra = (jdn - 146097L * era).toInt()
                // yearOfEra subtracts one day per 1460, adds one back per 36524 and removes one
                // per 146096 before dividing by 365, which cancels the leap days. Example:
                // dayOfEra 1460 gives adjustedDay 1459, yearOfEra 3 and dayOfYear 365. The month
                // step then turns that into day 29 of month 2.
                val adjustedDay = dayOfEra - dayOfEra / 1460
                val yearOfEra = (dayOfEra / 36524 + adjustedDay - dayOfEra / 146096) / 365
                val year = (era * 400L + yearOfEra).toInt()
                val dayOfYear = dayOfEra - (yearOfEra / 4 + yearOfEra * 365 - yearOfEra / 100)
                // (5·d + 2) / 153 maps a day offset to a month index counted from March, and
                // (153·m + 2) / 5 gives the first offset of that month. Offset 0 gives index 0 and
                // day 1. Offset 306 gives index 10, since (1530 + 2) / 153 is 10, and day 306 −
                // 306 + 1 = 1.
                var month = (dayOfYear * 5 + 2) / 153
                val day = dayOfYear - (month * 153 + 2) / 5 + 1
                // Indexes 0 to 9 become months 3 to 12, and indexes 10 and 11 become January and
                // February. Those two months belong to the following calendar year, which is why
                // displayYear adds one for months 1 and 2.
                if (month < 10) {
                    month += 3
                } else {
                    month -= 9
                }
                val displayYear = year + (if (month <= 2) 1 else 0)
                // The time of day is split by repeated division. Example: 45296789 ms gives 12
                // hours with remainder 2096789, then 34 minutes with remainder 56789, then 56
                // seconds and 789 ms, written as 12:34:56.789.
                val hours = msFromDayStart / 3600000
                val tailHours = msFromDayStart - 3600000 * hours
                val minutes = tailHours / 60000
                val tailMinutes = tailHours - 60000 * minutes
                val seconds = tailMinutes / 1000
                val millis = tailMinutes - seconds * 1000
                StringBuilder(24).apply {
                    io.sentry.vendor.a_2.f(this, displayYear, 4)
                    append('-')
                    io.sentry.vendor.a_2.f(this, month, 2)
                    append('-')
                    io.sentry.vendor.a_2.f(this, day, 2)
                    append('T')
                    io.sentry.vendor.a_2.f(this, hours, 2)
                    append(':')
                    io.sentry.vendor.a_2.f(this, minutes, 2)
                    append(':')
                    io.sentry.vendor.a_2.f(this, seconds, 2)
                    append('.')
                    io.sentry.vendor.a_2.f(this, millis, 3)
                    append('Z')
                }.toString()
            }

        /**
         * Returns the b_2 held in refHolder.a when that object's own a is the given database.
         * Otherwise it wraps the database in a new b_2 and stores that in refHolder.a. Repeated
         * calls with one database thus return the same object, and a call with a different
         * database replaces the held one.
         */
        @JvmStatic
        fun obtainSqliteWrapper(
            refHolder: androidx.sqlite.db.framework.c_2,
            sqLiteDatabase: SQLiteDatabase
        ): androidx.sqlite.db.SupportSQLiteDatabase =
            refHolder.a?.takeIf { it.a == sqLiteDatabase }
                ?: androidx.sqlite.db.framework.b_2(sqLiteDatabase).also {
                    refHolder.a = it
                }

        /**
         * Extracts the 5-bit field that starts at bit shift. The 0x1F mask also clears the sign
         * bits copied in by the arithmetic shr. Example: 736 (0b1011100000) with shift 5 gives 23.
         */
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int =
            (value shr shift) and 0x1F

        /**
         * Returns at once when the preference proxy_notification_initialized is already true.
         * Otherwise it reads the manifest meta-data flag
         * firebase_messaging_notification_delegation_enabled. A null package manager, null
         * application info, missing bundle, missing key or unknown package all count as true.
         */
        @JvmStatic
        fun initNotificationDelegation(context: Context) {
            if (AppHelpers.preferences(context).getBoolean("proxy_notification_initialized", false)) {
                return
            }
            var shouldDelegate: Boolean
            try {
                val applicationContext = context.getApplicationContext()
                val packageManager = applicationContext.getPackageManager()
                shouldDelegate = if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA. Without it appInfo.metaData would
                    // be null, and the default of true would always apply.
                    val appInfo = packageManager.getApplicationInfo(
                        applicationContext.getPackageName(),
                        128
                    )
                    if (appInfo != null) {
                        val metaData = appInfo.metaData
                        if (metaData != null && metaData.containsKey(
                                "firebase_messaging_notification_delegation_enabled"
                            )
                        ) {
                            appInfo.metaData.getBoolean(
                                "firebase_messaging_notification_delegation_enabled"
                            )
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                } else {
                    true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                shouldDelegate = true
            }

            // Below Android Q only an already-completed Task is created, and
            // NotificationDelegationTask never runs. From Q onward the task is run synchronously
            // on the calling thread through run(), and it receives the TaskCompletionSource.
            if (!PlatformVersion.isAtLeastQ()) {
                Tasks.forResult<Void?>(null)
            } else {
                val task = TaskCompletionSource<Void>()
                NotificationDelegationTask(
                    context,
                    shouldDelegate,
                    task
                ).run()
                task.getTask()
            }
        }

        /**
         * Copies SourceDefaults.instance into cachedInstance the first time it finds the field
         * null. Later calls return the cached value even if SourceDefaults.instance changes. If
         * the default is null, it is looked up again on the next call.
         */
        @JvmStatic
        fun getSharedInstance(): Source? {
            if (cachedInstance == null) {
                cachedInstance = SourceDefaults.instance
            }
            return cachedInstance
        }

        /**
         * Accepts exactly the seven Character.getType punctuation categories: 20 DASH, 21 START,
         * 22 END, 23 CONNECTOR, 24 OTHER, 29 INITIAL_QUOTE and 30 FINAL_QUOTE punctuation. Symbols
         * are excluded, so '-' gives true while '$' (CURRENCY_SYMBOL) and '+' (MATH_SYMBOL) give
         * false.
         */
        @JvmStatic
        fun isPunctuationCodePoint(codePoint: Int): Boolean =
            when (Character.getType(codePoint)) {
                23 -> true

                20 -> true

                22 -> true

                30 -> true

                29 -> true

                24 -> true

                21 -> true

                else -> false
            }

        /**
         * The weighted form a(1 − t) + bt returns a exactly at t = 0 and b exactly at t = 1. t is
         * not clamped, so values outside 0..1 extrapolate. Example: lerpFloat(10, 20, 0.25) is
         * 12.5.
         */
        @JvmStatic
        fun lerpFloat(a: Float, b: Float, t: Float): Float = a * (1f - t) + b * t

        /**
         * The scaled difference is rounded with Math.round, where halves go up. Example: f = 10, h
         * = 20, t = 0.25 gives 10 + round(2.5) = 13. As with lerpFloat, t is not clamped.
         */
        @JvmStatic
        fun lerpInt(f: Int, t: Float, h: Int): Int =
            f + Math.round((h - f).toDouble() * t).toInt()

        /**
         * Returns null, after logging a warning through the options logger, when cacheDirPath is
         * null or empty. Otherwise it returns cacheDirPath/replay_<replayId> after calling mkdirs.
         * The result of mkdirs is not checked, so the returned File may name a directory that does
         * not exist.
         */
        @JvmStatic
        fun getReplayCacheDir(options: SentryOptions, replayId: SentryId): File? =
            if (options.cacheDirPath.isNullOrEmpty()) {
                options.logger
                    .log(
                        SentryLevel.WARNING,
                        "SentryOptions.cacheDirPath is not set, session replay is no-op"
                    )
                null
            } else {
                File(options.cacheDirPath!!, "replay_$replayId").also { it.mkdirs() }
            }

        /**
         * Copies the stream to its end in 4096-byte chunks. Only a negative read ends the loop, so
         * a read that returns 0 simply repeats. The stream is left open, an empty stream yields an
         * empty array, and IOException from read propagates.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(stream: InputStream): ByteArray {
            val output = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            while (true) {
                val bytesRead = stream.read(buffer, 0, 4096)
                if (bytesRead < 0) break
                output.write(buffer, 0, bytesRead)
            }
            return output.toByteArray()
        }

        /**
         * Keeps reading into b from off until len bytes have arrived or read reports end of
         * stream. The return value is below len only when the stream ended first. A len of 0
         * returns 0 without reading, and the bounds of off and len are left to InputStream.read.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: InputStream, b: ByteArray, off: Int, len: Int): Int {
            var totalBytes = 0
            while (totalBytes < len) {
                val bytesRead = stream.read(b, off + totalBytes, len - totalBytes)
                if (bytesRead < 0) break
                totalBytes += bytesRead
            }
            return totalBytes
        }

        /**
         * HALF_UP rounds ties away from zero: 2.5 gives 3, -2.5 gives -3 and 2.49 gives 2. The
         * alias W forwards here.
         */
        @JvmStatic
        fun toRoundedInt(value: BigDecimal): Int = value.setScale(0, RoundingMode.HALF_UP).toInt()

        /**
         * Each edge is rounded on its own with Math.round, so the integer width can differ from
         * the rounded float width. Example: left 0.5 and right 10.4 become 1 and 10, a width of 9
         * where the float width rounds to 10.
         */
        @JvmStatic
        fun toRoundedRect(rectangle: Bounds): PixelBounds =
            PixelBounds(
                Math.round(rectangle.left),
                Math.round(rectangle.top),
                Math.round(rectangle.right),
                Math.round(rectangle.bottom)
            )

        /**
         * Sets the distance from the view top to the first baseline to extra pixels. Before API 28
         * it uses FontMetricsInt.top (with font padding) or ascent (without), both negative, so
         * the top padding becomes extra + top. Example: extra 40 with ascent -30 gives padding 10.
         * If extra does not exceed the metric's magnitude, nothing changes.
         */
        @JvmStatic
        fun setExtraTopPadding(view: TextView, extra: Int) {
            ArgumentChecks.checkNonNegative(extra)
            if (Build.VERSION.SDK_INT >= 28) {
                TextViewApi28.setFirstBaselineToTopHeight(view, extra)
                return
            }
            val metrics = view.getPaint().getFontMetricsInt()
            val top = if (view.getIncludeFontPadding()) {
                metrics.top
            } else {
                metrics.ascent
            }
            if (extra > Math.abs(top)) {
                view.setPadding(
                    view.getPaddingLeft(),
                    extra + top,
                    view.getPaddingRight(),
                    view.getPaddingBottom()
                )
            }
        }

        /**
         * The bottom counterpart has no API 28 branch. bottom and descent are positive, so the
         * bottom padding becomes extra − bottom. Example: extra 20 with descent 8 gives 12. When
         * extra does not exceed the metric, the padding is left untouched, and only the bottom
         * value is ever replaced.
         */
        @JvmStatic
        fun setExtraBottomPadding(view: TextView, extra: Int) {
            ArgumentChecks.checkNonNegative(extra)
            val metrics = view.getPaint().getFontMetricsInt()
            val bottom = if (view.getIncludeFontPadding()) {
                metrics.bottom
            } else {
                metrics.descent
            }
            if (extra > Math.abs(bottom)) {
                view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    extra - bottom
                )
            }
        }

        /**
         * state[0] packs seed0 into the high 32 bits and seed1 into the low 32 bits. Each half is
         * masked so a negative Int does not sign-extend: seeds 1 and 2 give 0x0000000100000002.
         * Each later word mixes the previous one with its 30-bit arithmetic shift, multiplies by
         * the fixed constant and adds its index. Long overflow simply wraps.
         */
        @JvmStatic
        fun createRandomState(seed0: Int, seed1: Int): LongArray {
            val state = LongArray(4)
            state[0] =
                seed1.toLong().and(0xFFFFFFFFL)
                    .or(seed0.toLong().and(0xFFFFFFFFL) shl 32)
            var i = 1
            while (i < 4) {
                val previous = state[i - 1]
                val hashStep = 1812433253L
                val nextVal = i.toLong()
                state[i] = (previous xor (previous shr 30)) * hashStep + nextVal
                i++
            }
            return state
        }

        /**
         * getFontMetricsInt(null) returns the font's recommended line spacing. The difference from
         * height is applied as extra spacing with a multiplier of 1. Example: height 24 on a font
         * spacing of 19 adds 5, and a smaller height gives negative extra spacing. When the two
         * are equal, the view is left alone.
         */
        @JvmStatic
        fun setFixedLineHeight(textView: TextView, height: Int) {
            ArgumentChecks.checkNonNegative(height)
            val currentHeight = textView.getPaint().getFontMetricsInt(null)
            if (height != currentHeight) {
                textView.setLineSpacing((height - currentHeight).toFloat(), 1f)
            }
        }

        /**
         * Draws a card previewing a 225 lb load: a headline row of fixed texts, then a plate
         * diagram built from a plan that uses every standard pound plate. finish and style are
         * only passed through to PlateDiagram. Their states come from changed, or from
         * composerImpl.g for any slot that changed leaves at zero.
         */
        @JvmStatic
        fun PlatePreviewContent(
            finish: PlateFinish,
            style: PlateStyle,
            composer: androidx.compose.runtime.i,
            changed: Int
        ) {
            val composerImpl = composer as m_2
            composerImpl.Y(1665443326)
            // Bits 1–3 of changed belong to finish and bits 4–6 to style. When a slot is zero, g
            // chooses between 4 and 2 (or 32 and 16), and that value is ORed into dirty.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.g(finish)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composerImpl.g(style)) 32 else 16
            }

            // Mask 0x13 keeps bits 0, 1 and 4, and 18 requires bits 1 and 4 set with bit 0 clear.
            // Only then, and when D() is true, does Q() replace the whole body. Example: dirty
            // 0x12 passes this test, while 0x14 and 0x13 do not.
            if ((dirty and 0x13) == 18 && composerImpl.D()) {
                composerImpl.Q()
            } else {
                val colors = composerImpl.l(AppThemeLocals.LocalColors) as AppColors
                // Only the pound plates that Plate.isStandard accepts are offered, each wrapped as
                // a PlateStock with null. planLoad receives them together with the fixed arguments
                // 225.0, 45.0 and 0.0.
                val usablePlates = ArrayList<Plate>()
                for (plate in Plate.platesFor(LoadUnit.Lb)) {
                    if (Plate.isStandard(plate)) {
                        usablePlates.add(plate)
                    }
                }
                val stock = usablePlates.map { PlateStock(it, null) }
                val plan = PlateCalculator2.planLoad(225.0, 45.0, 0.0, stock)

                // The placed plates are computed only when M() returns Composer.Empty, and the new
                // list is then passed to g0. On later passes the object from M() is used instead,
                // so the plan recomputed above no longer reaches plateStacks once a value exists.
                composerImpl.W(-73274860)
                var placedState = composerImpl.M()
                val empty = androidx.compose.runtime.Composer.Empty
                if (placedState === empty) {
                    placedState = plan.plates.map { Placed.place(it) }
                    composerImpl.g0(placedState)
                }
                val plateStacks = placedState as List<*>
                composerImpl.q(false)

                val defaultModifier = androidx.compose.ui.m_2.a
                val cardModifier = androidx.compose.foundation.layout.c_2.t(
                    androidx.compose.foundation.d_2.g(
                        androidx.compose.ui.draw.a_2.c(m0_2.f(defaultModifier, 1.0f), AppShapes.card),
                        colors.surfaceVariant,
                        RectangleShape
                    ),
                    AppDimens.cardPadding
                )

                // ScoreboardLabelFormatter(27) is created under the same empty check and then
                // passed, with the card modifier, to semantics.m_2.a.
                composerImpl.W(-73266920)
                var semanticsState = composerImpl.M()
                if (semanticsState === empty) {
                    semanticsState = ScoreboardLabelFormatter(27)
                    composerImpl.g0(semanticsState)
                }
                val semanticsBlock = semanticsState as Function1<Any?, Unit>
                composerImpl.q(false)

                val columnModifier = androidx.compose.ui.semantics.m_2.a(cardModifier, semanticsBlock)
                val columnPolicy = q_2.a(
                    androidx.compose.foundation.layout.h.g(AppDimens.spacingSmall),
                    androidx.compose.ui.Alignment.Start,
                    composerImpl,
                    0
                )
                // Every layout node in this file follows one sequence. It reads P, n() and the
                // materialized modifier, then calls a0, then m(factoryCreate) when O is true or
                // j0() otherwise. Policy, locals and modifier then go through c_2.O with their g_2
                // setters. The key-hash setter runs only when O is true or M() differs from the
                // saved key.
                val columnKey = composerImpl.P
                val columnLocals = composerImpl.n()
                val columnMaterialized = androidx.compose.ui.a_2.d(composerImpl, columnModifier)
                val factoryCreate = androidx.compose.ui.node.g_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(factoryCreate)
                } else {
                    composerImpl.j0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.c_2.O(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.c_2.O(composerImpl, columnLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.M() != columnKey) {
                    ComposeNodes.setKeyHash(columnKey, composerImpl, columnKey, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.c_2.O(composerImpl, columnMaterialized, setModifier)

                // The row aligns its children to Bottom with a gap of 4, and the same value is
                // reused as the bottom padding of the "lb" text.
                val rowAlignment = androidx.compose.ui.Alignment.Bottom
                val gap = 4f
                val rowPolicy = h0_2.b(
                    androidx.compose.foundation.layout.h.g(gap),
                    rowAlignment,
                    composerImpl,
                    54
                )
                val rowKey = composerImpl.P
                val rowLocals = composerImpl.n()
                val rowMaterialized = androidx.compose.ui.a_2.d(composerImpl, defaultModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(factoryCreate)
                } else {
                    composerImpl.j0()
                }
                androidx.compose.runtime.c_2.O(composerImpl, rowPolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.O(composerImpl, rowLocals, setLocals)
                if (composerImpl.O || composerImpl.M() != rowKey) {
                    ComposeNodes.setKeyHash(rowKey, composerImpl, rowKey, setKeyHash)
                }
                androidx.compose.runtime.c_2.O(composerImpl, rowMaterialized, setModifier)

                val rowScope = k0_2.a
                val boldWeight = FontWeight.W800
                val weightStyle = ToolsUiHelpers.weighted(AppTypography.sized(34, boldWeight), boldWeight)
                O0_2.b(
                    "225", null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    weightStyle, composerImpl, 6, 0, 65530
                )
                val unitStyle = ToolsUiHelpers.weighted(AppTypography.label, FontWeight.W700)
                O0_2.b(
                    "lb", androidx.compose.foundation.layout.c_2.x(defaultModifier, 0.0f, 0.0f, 0.0f, gap, 7),
                    colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    unitStyle, composerImpl, 54, 0, 65528
                )
                androidx.compose.foundation.layout.c_2.e(composerImpl, rowScope.a(defaultModifier, true))
                val captionStyle = TextStyles.withWeight(AppTypography.body, FontWeight.W600)
                // All three texts are literals and never read plan, so changing the arguments of
                // planLoad leaves them as they are.
                O0_2.b(
                    "45 + 45 each side", androidx.compose.foundation.layout.c_2.x(defaultModifier, 0.0f, 0.0f, 0.0f, 6f, 7),
                    colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    captionStyle, composerImpl, 54, 0, 65528
                )
                // This q(true) pairs with the row's a0, and the one after PlateDiagram pairs with
                // the column's a0.
                composerImpl.q(true)

                val barSpec = BarSpec.men
                // Shifting dirty left by 9 moves finish's bits 0xE to 0x1C00 and style's bits 0x70
                // to 0xE000. These are the slots of PlateDiagram's fourth and fifth arguments.
                // 0x1b0 sets bits inside the slots of barSpec and 0.0.
                val shifted = dirty shl 9
                PlateDrawingKt.PlateDiagram(
                    plateStacks,
                    barSpec,
                    0.0,
                    finish,
                    style,
                    null,
                    null,
                    composerImpl,
                    (shifted and 0x1c00) or 0x1b0 or (shifted and 0xe000),
                    96
                )
                composerImpl.q(true)
            }

            // When u() returns a scope, its d receives a ComposeDispatcher holding finish, style
            // and the original changed, not dirty.
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = ComposeDispatcher(finish, style, changed, 18)
            }
        }

        /**
         * Returns the callback stored inside an ActionModeCallbackWrapper, undoing
         * wrapActionModeCallback. Any other callback, and null, is returned unchanged.
         */
        @JvmStatic
        fun unwrapCallback(callback: ActionMode.Callback?): ActionMode.Callback? =
            when (callback) {
                is ActionModeCallbackWrapper -> callback.wrapped
                else -> callback
            }

        /**
         * Lays out a full-width surface column. A weighted inner column holds
         * ToolsUiHelpers.ContentColumn, whose content comes from SettingsComposableLambda. A
         * footer box below it holds a "Got It" PrimaryButton that calls onDone. onDone adds a
         * third slot, bits 7–9 of changed, which is resolved through i(onDone).
         */
        @JvmStatic
        fun PlateGotItContent(
            finish: PlateFinish,
            style: PlateStyle,
            onDone: Function0<Unit>,
            composer: androidx.compose.runtime.i,
            changed: Int
        ) {
            val composerImpl = composer as m_2
            composerImpl.Y(673150047)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.g(finish)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composerImpl.g(style)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composerImpl.i(onDone)) 256 else 128
            }

            // 146 is 2 | 16 | 128. Mask 0x93 keeps bit 0 and bits 1, 4 and 7, so the skip requires
            // each slot's low bit to be set and bit 0 to be clear, together with D().
            if ((dirty and 0x93) == 146 && composerImpl.D()) {
                composerImpl.Q()
            } else {
                val colors = composerImpl.l(AppThemeLocals.LocalColors) as AppColors
                val inner = androidx.compose.ui.m_2.a
                val modifier = m0_2.f(inner, 1.0f)
                val background = colors.surface
                val rectangleShape = RectangleShape
                val outerModifier = androidx.compose.foundation.d_2.g(modifier, background, rectangleShape)
                val arrangement = androidx.compose.foundation.layout.h.c
                val startAlignment = androidx.compose.ui.Alignment.Start
                val outerPolicy = q_2.a(arrangement, startAlignment, composerImpl, 0)
                val outerKey = composerImpl.P
                val outerLocals = composerImpl.n()
                val outerMaterialized = androidx.compose.ui.a_2.d(composerImpl, outerModifier)
                val factoryCreate = androidx.compose.ui.node.g_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(factoryCreate)
                } else {
                    composerImpl.j0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.c_2.O(composerImpl, outerPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.c_2.O(composerImpl, outerLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.M() != outerKey) {
                    ComposeNodes.setKeyHash(outerKey, composerImpl, outerKey, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.c_2.O(composerImpl, outerMaterialized, setModifier)

                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                // LayoutWeightElement with weight 1.0 and fill false makes this inner column take
                // the height the outer column has left after the footer box.
                val scrollModifier = androidx.compose.foundation.d_2.s(
                    LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false),
                    androidx.compose.foundation.d_2.p(composerImpl),
                    false,
                    14
                )
                val scrollPolicy = q_2.a(arrangement, startAlignment, composerImpl, 0)
                val scrollKey = composerImpl.P
                val scrollLocals = composerImpl.n()
                val scrollMaterialized = androidx.compose.ui.a_2.d(composerImpl, scrollModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(factoryCreate)
                } else {
                    composerImpl.j0()
                }
                androidx.compose.runtime.c_2.O(composerImpl, scrollPolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.O(composerImpl, scrollLocals, setLocals)
                if (composerImpl.O || composerImpl.M() != scrollKey) {
                    ComposeNodes.setKeyHash(scrollKey, composerImpl, scrollKey, setKeyHash)
                }
                androidx.compose.runtime.c_2.O(composerImpl, scrollMaterialized, setModifier)

                val screenPadding = AppDimens.screenPadding
                val paddedModifier = androidx.compose.foundation.layout.c_2.t(inner, screenPadding)
                val topPadding = AppDimens.spacingMedium
                ToolsUiHelpers.ContentColumn(
                    androidx.compose.foundation.layout.c_2.x(paddedModifier, 0.0f, topPadding, 0.0f, 0.0f, 13),
                    0.0f,
                    androidx.compose.foundation.layout.h.g(AppDimens.sectionSpacing),
                    null,
                    androidx.compose.runtime.internal.f_2.c(
                        -99791662,
                        SettingsComposableLambda(finish, style, colors, 15),
                        composerImpl
                    ),
                    composerImpl,
                    24576,
                    10
                )
                composerImpl.q(true)

                val footerModifier = androidx.compose.foundation.layout.c_2.u(
                    androidx.compose.foundation.d_2.g(m0_2.f(inner, 1.0f), colors.surface, rectangleShape),
                    screenPadding,
                    topPadding
                )
                val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                val boxKey = composerImpl.P
                val boxLocals = composerImpl.n()
                val boxMaterialized = androidx.compose.ui.a_2.d(composerImpl, footerModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(factoryCreate)
                } else {
                    composerImpl.j0()
                }
                androidx.compose.runtime.c_2.O(composerImpl, boxPolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.O(composerImpl, boxLocals, setLocals)
                if (composerImpl.O || composerImpl.M() != boxKey) {
                    ComposeNodes.setKeyHash(boxKey, composerImpl, boxKey, setKeyHash)
                }
                androidx.compose.runtime.c_2.O(composerImpl, boxMaterialized, setModifier)

                // (dirty shr 3) and 0x70 moves onDone's slot bits 0x380 to 0x70, the slot of the
                // button's second argument. 6 fills the first slot, which belongs to the literal
                // text.
                AppComponents.PrimaryButton(
                    "Got It",
                    onDone,
                    null,
                    false,
                    null,
                    false,
                    composerImpl,
                    ((dirty shr 3) and 0x70) or 6,
                    60
                )

                // These two q(true) calls pair with the footer box and the outer column. The inner
                // column was already closed right after ContentColumn.
                composerImpl.q(true)
                composerImpl.q(true)
            }

            val scope = composerImpl.u()
            if (scope != null) {
                // The ComposableContentLambda stored on the scope receives the original changed
                // together with all three arguments.
                scope.d = ComposableContentLambda(changed, 21, finish, style, onDone)
            }
        }

        /**
         * Wraps only on API 27 and below, and never wraps null or an existing wrapper, so
         * callbacks are not wrapped twice. On newer releases the callback passes through
         * unchanged. unwrapCallback reverses the wrapping.
         */
        @JvmStatic
        fun wrapActionModeCallback(
            callback: ActionMode.Callback?,
            textView: TextView
        ): ActionMode.Callback? =
            if (Build.VERSION.SDK_INT <= 27 &&
                callback !is ActionModeCallbackWrapper &&
                callback != null
            ) {
                ActionModeCallbackWrapper(callback, textView)
            } else {
                callback
            }

        /**
         * Decodes the v_3_torsion property after removing its commas and spreads its 8-byte words
         * into a 20 × 2 × n array. Word k goes to [k / 2n][(k % 2n) / n][k % n], so with n = 4
         * word 9 lands at [1][0][1]. A missing property throws NullPointerException at replace,
         * and a trailing partial word is ignored.
         */
        @JvmStatic
        @JvmName("d")
        fun loadTorsionTable(props: Properties, n: Int): Array<Array<LongArray>> {
            val hex = HexCodec.decode(props.getProperty("v_3_torsion").replace(",", ""))
            val flatIndices = Array(20) {
                Array(2) {
                    LongArray(n)
                }
            }
            var byteOffset = 0
            while (byteOffset < hex.size / 8) {
                val registerWindowEnd = 2 * n
                val windowIndex = byteOffset / registerWindowEnd
                val mirroredIndex = byteOffset % registerWindowEnd / n
                val registerIndex = byteOffset % n
                flatIndices[windowIndex][mirroredIndex][registerIndex] =
                    FieldElement.longAt(byteOffset * 8, hex)
                byteOffset++
            }
            return flatIndices
        }

        /**
         * Returns out unchanged when the PREDICTOR entry is missing (read as -1) or is at most 1.
         * Otherwise it wraps out in a PredictorOutputStream. The wrapper gets the predictor value,
         * then COLORS capped at 32 (default 1), then BITS_PER_COMPONENT (default 8), then COLUMNS
         * (default 1), in that order.
         */
        @JvmStatic
        fun wrapCompressedStream(out: OutputStream, parms: PdfDictionary): OutputStream {
            val colors = parms.getInt(PdfName.PREDICTOR, null, -1)
            return if (colors <= 1) {
                out
            } else {
                val dictionarySize = Math.min(
                    parms.getInt(PdfName.COLORS, null, 1),
                    32
                )
                val compressionLevel = parms.getInt(PdfName.BITS_PER_COMPONENT, null, 8)
                val xorByteMask = parms.getInt(PdfName.COLUMNS, null, 1)
                PredictorOutputStream(out, colors, dictionarySize, compressionLevel, xorByteMask)
            }
        }

        /**
         * Decodes the same way as loadTorsionTable but into a flat array, with word i filling
         * result[i]. Slots beyond the data stay 0. More than expectedLength words throw
         * ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        @JvmName("e")
        fun loadLongArray(props: Properties, key: String, expectedLength: Int): LongArray {
            val rawHex = HexCodec.decode(props.getProperty(key).replace(",", ""))
            val result = LongArray(expectedLength)
            var idx = 0
            while (idx < rawHex.size / 8) {
                result[idx] = FieldElement.longAt(idx * 8, rawHex)
                idx++
            }
            return result
        }

        /**
         * Fills the matrix row by row: word k goes to [k / cols][k % cols], so with cols 3 word 7
         * lands at [2][1]. rows only sizes the array, so words beyond rows × cols throw
         * ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        @JvmName("f")
        fun loadLongMatrix(props: Properties, key: String, rows: Int, cols: Int): Array<LongArray> {
            val bytes = HexCodec.decode(props.getProperty(key).replace(",", ""))
            val out = Array(rows) {
                LongArray(cols)
            }
            (0 until bytes.size / 8).forEach { offset ->
                val rowOffset = offset / cols
                val colOffset = offset % cols
                val byteOffset = offset * 8
                out[rowOffset][colOffset] = FieldElement.longAt(byteOffset, bytes)
            }
            return out
        }

        /**
         * Comma-separated decimal integers fill out from index 0. Unlike the hex loaders, nothing
         * is stripped, so a space makes parseInt throw NumberFormatException. Pattern.split drops
         * trailing empty tokens. Fewer tokens than count leave zeros, and more tokens throw.
         */
        @JvmStatic
        @JvmName("g")
        fun loadIntArray(props: Properties, key: String, count: Int): IntArray =
            IntArray(count).also { out ->
                Pattern.compile(",")
                    .split(props.getProperty(key))
                    .forEachIndexed { index, token ->
                        out[index] = Integer.parseInt(token)
                    }
            }

        /**
         * Draws a row with a circular badge, clipped to Shapes.circle and filled with
         * badgeBackground, that shows number, followed by label in caption style. The parameter
         * order differs from the other composables, with changed second and label last. Even so,
         * number owns bits 1–3 and label owns bits 4–6 of changed.
         */
        @JvmStatic
        fun NumberLabelContent(
            number: Int,
            changed: Int,
            composer: androidx.compose.runtime.i,
            label: String
        ) {
            val composerImpl = composer as m_2
            composerImpl.Y(-625327586)

            // number's slot is filled from e(number) and label's slot from g(label), each only
            // when changed leaves that slot at zero.
            val numberDirty = if ((changed and 6) == 0) {
                (if (composerImpl.e(number)) 4 else 2) or changed
            } else {
                changed
            }
            val dirty = if ((changed and 0x30) == 0) {
                numberDirty or if (composerImpl.g(label)) 32 else 16
            } else {
                numberDirty
            }

            if ((dirty and 0x13) == 18 && composerImpl.D()) {
                composerImpl.Q()
            } else {
                val colors = composerImpl.l(AppThemeLocals.LocalColors) as AppColors
                val spacing = androidx.compose.foundation.layout.h.g(AppDimens.spacingMedium)
                val outerModifier = androidx.compose.ui.m_2.a
                val rowPolicy = h0_2.b(spacing, androidx.compose.ui.Alignment.Top, composerImpl, 0)
                val rowKey = composerImpl.P
                val rowLocals = composerImpl.n()
                val rowMaterialized = androidx.compose.ui.a_2.d(composerImpl, outerModifier)
                val factoryCreate = androidx.compose.ui.node.g_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(factoryCreate)
                } else {
                    composerImpl.j0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.c_2.O(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.c_2.O(composerImpl, rowLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.M() != rowKey) {
                    ComposeNodes.setKeyHash(rowKey, composerImpl, rowKey, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.c_2.O(composerImpl, rowMaterialized, setModifier)

                val badgeModifier = androidx.compose.foundation.d_2.g(
                    androidx.compose.ui.draw.a_2.c(m0_2.o(outerModifier, 26f), Shapes.circle),
                    colors.badgeBackground,
                    RectangleShape
                )
                val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center, false)
                val boxKey = composerImpl.P
                val boxLocals = composerImpl.n()
                val boxMaterialized = androidx.compose.ui.a_2.d(composerImpl, badgeModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(factoryCreate)
                } else {
                    composerImpl.j0()
                }
                androidx.compose.runtime.c_2.O(composerImpl, boxPolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.O(composerImpl, boxLocals, setLocals)
                if (composerImpl.O || composerImpl.M() != boxKey) {
                    ComposeNodes.setKeyHash(boxKey, composerImpl, boxKey, setKeyHash)
                }
                androidx.compose.runtime.c_2.O(composerImpl, boxMaterialized, setModifier)

                val numberText = number.toString()
                val numberStyle = ToolsUiHelpers.weighted(AppTypography.number, FontWeight.W800)
                O0_2.b(
                    numberText, null, colors.onBadge, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    numberStyle, composerImpl, 0, 0, 65530
                )
                composerImpl.q(true)

                val captionStyle = AppTypography.caption
                val labelModifier = androidx.compose.foundation.layout.c_2.x(outerModifier, 0.0f, 2f, 0.0f, 0.0f, 13)
                // (dirty shr 3) and 0xE moves label's bits 0x70 into the first slot of the text
                // call. 0x30 fills the second slot, which belongs to labelModifier.
                O0_2.b(
                    label, labelModifier, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, captionStyle, composerImpl, ((dirty shr 3) and 0xE) or 0x30, 0, 65528
                )
                composerImpl.q(true)
            }

            val scope = composerImpl.u()
            if (scope != null) {
                // GymComposableLambda receives number, label and the original changed.
                scope.d = GymComposableLambda(number, label, changed, 7)
            }
        }

        /**
         * Draws a bordered card row: a "Workout" title, then a rounded chip holding a percent
         * icon, a box drawn by DividerDrawer and a barbell icon. With no other parameters, the
         * skip test is just changed == 0 together with D().
         */
        @JvmStatic
        fun WorkoutHeaderContent(composer: androidx.compose.runtime.i, changed: Int) {
            val composerImpl = composer as m_2
            composerImpl.Y(909022432)
            if (changed == 0 && composerImpl.D()) {
                composerImpl.Q()
            } else {
                val colors = composerImpl.l(AppThemeLocals.LocalColors) as AppColors
                val child = androidx.compose.ui.m_2.a
                val size = m0_2.f(child, 1.0f)
                val cardShape = AppShapes.card
                val clipped = androidx.compose.ui.draw.a_2.c(size, cardShape)
                val surface = colors.surface
                val rectangleShape = RectangleShape
                val withBackground = androidx.compose.foundation.d_2.g(clipped, surface, rectangleShape)
                val borderWidth = 1f
                val borderColor = colors.outline
                val cardModifier = androidx.compose.foundation.layout.c_2.t(
                    androidx.compose.foundation.d_2.i(withBackground, borderWidth, borderColor, cardShape),
                    AppDimens.cardPadding
                )

                // ScoreboardLabelFormatter(28) is guarded the same way as in PlatePreviewContent.
                // No input affects its value, so the empty check is the only condition.
                composerImpl.W(-298032412)
                var semanticsState = composerImpl.M()
                val empty = androidx.compose.runtime.Composer.Empty
                if (semanticsState === empty) {
                    semanticsState = ScoreboardLabelFormatter(28)
                    composerImpl.g0(semanticsState)
                }
                val semanticsBlock = semanticsState as Function1<Any?, Unit>
                composerImpl.q(false)

                val rowModifier = androidx.compose.ui.semantics.m_2.a(cardModifier, semanticsBlock)
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                val rowPolicy = h0_2.b(androidx.compose.foundation.layout.h.a, centerVertically, composerImpl, 48)
                val rowKey = composerImpl.P
                val rowLocals = composerImpl.n()
                val rowMaterialized = androidx.compose.ui.a_2.d(composerImpl, rowModifier)
                val create = androidx.compose.ui.node.g_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(create)
                } else {
                    composerImpl.j0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.c_2.O(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.c_2.O(composerImpl, rowLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.M() != rowKey) {
                    ComposeNodes.setKeyHash(rowKey, composerImpl, rowKey, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.c_2.O(composerImpl, rowMaterialized, setModifier)

                val rowScope = k0_2.a
                val titleStyle = TextStyles.withWeight(AppTypography.label, FontWeight.W700)
                O0_2.b(
                    "Workout", null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle, composerImpl, 6, 0, 65530
                )
                androidx.compose.foundation.layout.c_2.e(composerImpl, rowScope.a(child, true))

                val chipModifier = androidx.compose.foundation.d_2.i(
                    androidx.compose.foundation.d_2.g(
                        androidx.compose.ui.draw.a_2.c(child, Shapes.rounded()),
                        colors.surfaceVariant,
                        rectangleShape
                    ),
                    borderWidth,
                    borderColor,
                    Shapes.rounded()
                )
                val verticalPadding = 4f
                val chipPadded = androidx.compose.foundation.layout.c_2.w(chipModifier, 18f, verticalPadding, 6f, verticalPadding)
                val chipPolicy = h0_2.b(androidx.compose.foundation.layout.h.g(22f), centerVertically, composerImpl, 54)
                val chipKey = composerImpl.P
                val chipLocals = composerImpl.n()
                val chipMaterialized = androidx.compose.ui.a_2.d(composerImpl, chipPadded)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(create)
                } else {
                    composerImpl.j0()
                }
                androidx.compose.runtime.c_2.O(composerImpl, chipPolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.O(composerImpl, chipLocals, setLocals)
                if (composerImpl.O || composerImpl.M() != chipKey) {
                    ComposeNodes.setKeyHash(chipKey, composerImpl, chipKey, setKeyHash)
                }
                androidx.compose.runtime.c_2.O(composerImpl, chipMaterialized, setModifier)

                val iconSize = 16f
                AppComponents.AppIcon(
                    "ralnodor.percent",
                    m0_2.h(child, iconSize),
                    colors.iconTint,
                    null,
                    null,
                    null,
                    composerImpl,
                    54,
                    56
                )

                // Unlike the other values kept this way, the DividerDrawer is rebuilt when
                // g(colors) is true as well as when the slot is empty. A new colors object is
                // therefore captured rather than the first one.
                composerImpl.W(-1743068748)
                val colorsChanged = composerImpl.g(colors)
                var drawState = composerImpl.M()
                if (colorsChanged || drawState === empty) {
                    drawState = DividerDrawer(colors, 1)
                    composerImpl.g0(drawState)
                }
                val drawBlock = drawState as Function1<Any?, Unit>
                composerImpl.q(false)

                val dividerModifier = androidx.compose.foundation.layout.c_2.t(
                    androidx.compose.ui.draw.a_2.e(child, drawBlock),
                    8f
                )
                val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center, false)
                val boxKey = composerImpl.P
                val boxLocals = composerImpl.n()
                val boxMaterialized = androidx.compose.ui.a_2.d(composerImpl, dividerModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(create)
                } else {
                    composerImpl.j0()
                }
                androidx.compose.runtime.c_2.O(composerImpl, boxPolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.O(composerImpl, boxLocals, setLocals)
                if (composerImpl.O || composerImpl.M() != boxKey) {
                    ComposeNodes.setKeyHash(boxKey, composerImpl, boxKey, setKeyHash)
                }
                androidx.compose.runtime.c_2.O(composerImpl, boxMaterialized, setModifier)

                AppComponents.AppIcon(
                    "ralnodor.barbell",
                    m0_2.h(child, iconSize),
                    colors.iconTint,
                    null,
                    null,
                    null,
                    composerImpl,
                    54,
                    56
                )
                e0_2.x(composerImpl, true, true, true)
            }

            // ToolsComposableLambda holds only changed, since this composable takes no other
            // argument besides the composer.
            composerImpl.u()?.let { scope ->
                scope.d = ToolsComposableLambda(changed, 3)
            }
        }

        /** Resolves an alignment line, measuring the child when the parent has not cached it. */
        @JvmStatic
        fun getAlignmentLine(
            measureScope: N_2,
            line: androidx.compose.ui.layout.AlignmentLine
        ): Int {
            // When G0() is null, x0 is called with a message naming measureScope, and then a
            // NullPointerException is thrown.
            val parent = measureScope.G0()
            if (parent == null) {
                io.ktor.util.pipeline.i.x0("Child of $measureScope cannot be null when calculating alignment line")
                throw NullPointerException()
            }
            // A line already present in J0().h() returns its stored Int, or Int.MIN_VALUE if the
            // stored value is null. Only lines that are absent are passed to parent.i0.
            val containsKey = measureScope.J0().h().containsKey(line)
            var result = Int.MIN_VALUE
            if (containsKey) {
                val cached = measureScope.J0().h()[line] as Int?
                if (cached != null) {
                    result = cached
                }
            } else {
                val position = parent.i0(line)
                if (position != Int.MIN_VALUE) {
                    // parent.g and measureScope.h_2 are set to true only around N0() and cleared
                    // right after it, so both flags read true only during that call.
                    parent.g = true
                    measureScope.h_2 = true
                    measureScope.N0()
                    parent.g = false
                    measureScope.h_2 = false
                    // L0() packs two Ints into one Long. Horizontal lines add its low half and
                    // vertical lines add its high half. Example: L0() = (5 shl 32) or 7 with
                    // position 10 gives 17 for a horizontal line and 15 for a vertical one. A
                    // position of Int.MIN_VALUE is returned without any offset.
                    result = position + (
                        if (line is androidx.compose.ui.layout.HorizontalAlignmentLine) {
                            parent.L0() and 0xffffffffL
                        } else {
                            parent.L0() shr 32
                        }
                        ).toInt()
                }
            }
            return result
        }

        /**
         * Runs every name of headers through UrlCodec.encode with false and every value with true,
         * then appends them to builder. A name whose getAll returns null is still appended, with
         * an empty list.
         */
        @JvmStatic
        fun copyHeadersInto(builder: ValueMapBuilder, headers: ValueMap) {
            for (name in headers.names()) {
                val headerValues: List<String> = headers.getAll(name) ?: emptyList()
                val lookupKey = UrlCodec.encode(name, false)
                val decodedValues = headerValues
                    .map { value -> UrlCodec.encode(value, true) }
                builder.appendAll(lookupKey, decodedValues)
            }
        }

        /** Swaps the bits selected by [shift] mask with the bits [scale] positions higher. */
        @JvmStatic
        fun xorShiftInt(value: Int, shift: Int, scale: Int): Int {
            // delta marks each mask position whose bit differs from the bit scale places higher.
            // XOR-ing the value with delta and with delta shl scale flips both bits of each
            // differing pair, which swaps them. Example: value 0b10, mask 0b01, scale 1 gives
            // delta 0b01 and the result 0b01. The swap holds only when mask and mask shl scale
            // share no bits.
            val delta = shift and ((value ushr scale) xor value)
            return value xor (delta xor (delta shl scale))
        }

        /**
         * Long version of xorShiftInt, with the same delta-swap steps and the same rule that mask
         * and mask shl scale must not overlap. The alias m forwards here.
         */
        @JvmStatic
        fun xorShiftLong(value: Long, shift: Long, scale: Int): Long {
            val delta = shift and ((value ushr scale) xor value)
            return value xor (delta xor (delta shl scale))
        }

        /**
         * Turns typed money text into whole cents. It returns null when nothing numeric is left or
         * when the amount is negative. Commas are removed anywhere, then one leading CA$, US$ and
         * $ are stripped in that order. Example: "US$1,234.567" becomes 1234.567, times 100 is
         * 123456.7, and HALF_UP rounding gives 123457.
         */
        @JvmStatic
        fun parseCurrencyToCents(typed: String): Int? {
            val trimmedTyped = typed.trim()
            val cleanTyped = trimmedTyped.replace(",", "")
            val noPrefix = cleanTyped.removePrefix("CA\$")
            val noPrefix2 = noPrefix.removePrefix("US\$")
            val normalized = noPrefix2.removePrefix("\$")
            val trimmed = normalized.trim()

            if (trimmed.length == 0) {
                return null
            }
            // toBigDecimalOrNull returns null for text such as "12abc" or a lone ".". Exponent
            // forms are accepted, so "1e2" gives 10000.
            val decimal = trimmed.toBigDecimalOrNull() ?: return null
            if (decimal.signum() < 0) {
                return null
            }
            return decimal.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toInt()
        }

        /**
         * Valid element indexes run from 0 to size − 1, so a size of 0 rejects every index.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Allows index == size, the position just past the last element. So (3, 3) passes here,
         * while checkElementIndex(3, 3) throws.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are tested before order. (-1, 2, 5) and (3, 6, 5) throw
         * IndexOutOfBoundsException, while (3, 2, 5) passes the bounds test and throws
         * IllegalArgumentException. An empty range such as (5, 5, 5) is accepted.
         */
        @JvmStatic
        fun checkRangeIndex(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    "fromIndex: $fromIndex, toIndex: $toIndex, size: $size"
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Returns text itself when it already fits. Otherwise it keeps whole grapheme clusters
         * from the start while their code points fit within maxCodePoints. Example: "a", "e" plus
         * U+0301 COMBINING ACUTE, "x" with a limit of 2 yields "a", because the accented cluster
         * needs two more code points and is never split. A limit of 0 or below returns an empty
         * string.
         */
        @JvmStatic
        fun truncateText(maxCodePoints: Int, text: String): String {
            if (codePointLength(text) <= maxCodePoints) {
                return text
            }

            val iterator = BreakIterator.getCharacterInstance()
            iterator.setText(text)

            val builder = StringBuilder()
            var start = iterator.first()
            var end = iterator.next()
            var count = 0

            while (end != BreakIterator.DONE) {
                val grapheme = text.substring(start, end)
                val graphemeCount = codePointLength(grapheme)

                // The loop stops at the first cluster that does not fit, so the result is always a
                // prefix, and smaller clusters after a skipped one are never appended.
                if (count + graphemeCount <= maxCodePoints) {
                    builder.append(grapheme)
                    count += graphemeCount
                    start = end
                    end = iterator.next()
                } else {
                    break
                }
            }

            return builder.toString()
        }

        /**
         * All four edges are inclusive, so with left 0, top 0, right 10 and bottom 10 both (0, 0)
         * and (10, 10) count as inside. A rectangle with left > right or top > bottom contains no
         * point.
         */
        @JvmStatic
        fun rectContains(rectangle: Bounds, x: Float, y: Float): Boolean =
            x <= rectangle.right &&
                rectangle.left <= x &&
                y <= rectangle.bottom &&
                rectangle.top <= y

        /**
         * Embeds a Bitmap as a PDF image: the pixels are JPEG-compressed into an RGB image
         * declared with DCTDecode. JPEG has no alpha channel, so bitmaps with alpha also get a
         * grayscale image with one alpha byte per pixel. That image is Flate-compressed and set as
         * the SMask in the JPEG image's stream dictionary.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun encodeBitmapImage(doc: Document, image: Bitmap): PdfImage {
            val bytes = ByteArrayOutputStream()
            // 60.000004f.toInt() truncates to a JPEG quality of 60.
            image.compress(Bitmap.CompressFormat.JPEG, 60.000004f.toInt(), bytes)
            val jpegBytes = bytes.toByteArray()
            val jpegInput = ByteArrayInputStream(jpegBytes)
            val jpegImage = PdfImage(doc, jpegInput, PdfName.DCT_DECODE, image.width, image.height, RgbColorSpace.INSTANCE)

            if (image.hasAlpha()) {
                val alpha = if (!image.hasAlpha()) {
                    null
                } else {
                    val height = image.height
                    val pixelCount = image.width * height
                    val pixels = IntArray(pixelCount)
                    // getPixels with stride width reads the whole bitmap row by row. pixels[y ·
                    // width + x] is therefore pixel (x, y), and the alpha bytes follow the same
                    // row order as the image samples.
                    image.getPixels(
                        pixels,
                        0,
                        image.width,
                        0,
                        0,
                        image.width,
                        image.height
                    )
                    val bytes2 = ByteArrayOutputStream()
                    var x = 0
                    while (x < pixelCount) {
                        bytes2.write(Color.alpha(pixels[x]))
                        x++
                    }
                    val alphaBytes = bytes2.toByteArray()
                    val alphaWidth = image.width
                    val alphaHeight = image.height
                    val alphaColorSpace = GrayColorSpace.INSTANCE
                    val compressedAlpha = ByteArrayOutputStream()
                    val filters = FilterFactory.INSTANCE
                    val flateDecode = PdfName.FLATE_DECODE
                    // The alpha bytes go through the FlateDecode filter with an empty parameter
                    // dictionary, and the mask image declares that same filter name.
                    filters.getFilter(flateDecode).encode(ByteArrayInputStream(alphaBytes), compressedAlpha, PdfDictionary())
                    val alphaInput = ByteArrayInputStream(compressedAlpha.toByteArray())
                    PdfImage(doc, alphaInput, flateDecode, alphaWidth, alphaHeight, alphaColorSpace)
                }
                (jpegImage.stream.dictionary as PdfStream).setItem(PdfName.SMASK, alpha)
            }
            return jpegImage
        }

        /** Reads a protobuf-encoded figure summary message. */
        @JvmStatic
        @Throws(IOException::class)
        fun parseFigureSummary(stream: ProtoReader): FigureSummary {
            // Fields that are absent keep these defaults, and a field that appears again
            // overwrites its earlier value.
            var firstValue = 0L
            var secondValue = 0L
            var firstText = ""
            var secondText = ""
            var thirdText = ""

            while (true) {
                val tag = stream.readTag()
                // A tag of 0 marks the end of the message, and the summary is built only at that
                // point.
                if (tag == 0) {
                    return FigureSummary(firstValue, secondValue, firstText, secondText, thirdText)
                }
                // A protobuf tag packs the field number above three wire-type bits. Tag 34 is
                // field 4 with wire type 2 (length-delimited), and tag 8 is field 1 with wire type
                // 0 (varint).
                val fieldNumber = tag ushr 3
                val wireType = tag and 0x7
                when (fieldNumber) {
                    1 -> {
                        ProtoReader.checkWireType(fieldNumber, 0, wireType)
                        firstValue = stream.readVarint()
                    }

                    2 -> {
                        ProtoReader.checkWireType(fieldNumber, 0, wireType)
                        secondValue = stream.readVarint()
                    }

                    // Fields 3, 5 and 7 have their wire type checked and their varint read and
                    // dropped, so they advance the stream without being stored.
                    3 -> {
                        ProtoReader.checkWireType(fieldNumber, 0, wireType)
                        stream.readVarint()
                    }

                    4 -> {
                        ProtoReader.checkWireType(fieldNumber, 2, wireType)
                        firstText = stream.readString()
                    }

                    5 -> {
                        ProtoReader.checkWireType(fieldNumber, 0, wireType)
                        stream.readVarint()
                    }

                    6 -> {
                        ProtoReader.checkWireType(fieldNumber, 2, wireType)
                        secondText = stream.readString()
                    }

                    7 -> {
                        ProtoReader.checkWireType(fieldNumber, 0, wireType)
                        stream.readVarint()
                    }

                    8 -> {
                        ProtoReader.checkWireType(fieldNumber, 2, wireType)
                        thirdText = stream.readString()
                    }

                    else -> {
                        // Unknown field numbers are skipped according to their wire type, so
                        // messages that carry extra fields still parse.
                        stream.skipField(wireType)
                    }
                }
            }
        }

        /** Consumes a protobuf figure list message; its fields are read and discarded. */
        @JvmStatic
        @Throws(IOException::class)
        fun parseFigureList(stream: ProtoReader): FigureList {
            while (true) {
                val tag = stream.readTag()
                if (tag == 0) {
                    // FigureList() is built empty no matter what the message contained.
                    return FigureList()
                }
                val fieldNumber = tag ushr 3
                val wireType = tag and 0x7
                when (fieldNumber) {
                    1 -> {
                        ProtoReader.checkWireType(fieldNumber, 2, wireType)
                        stream.readString()
                    }

                    2 -> {
                        ProtoReader.checkWireType(fieldNumber, 2, wireType)
                        stream.readString()
                    }

                    3 -> {
                        ProtoReader.checkWireType(fieldNumber, 0, wireType)
                        stream.readVarint()
                    }

                    4 -> {
                        ProtoReader.checkWireType(fieldNumber, 2, wireType)
                        stream.readBytes()
                    }

                    // Field 6 is an embedded message read through its own reader. Inside it only
                    // field 1, which must be length-delimited, is read, and every other field is
                    // skipped. Top-level field 5 has no case and falls to the skipping branch.
                    6 -> {
                        ProtoReader.checkWireType(fieldNumber, 2, wireType)
                        val nested = stream.readMessage()
                        while (true) {
                            val nestedTag = nested.readTag()
                            if (nestedTag == 0) {
                                break
                            }
                            val nestedField = nestedTag ushr 3
                            val nestedWire = nestedTag and 0x7
                            if (nestedField != 1) {
                                nested.skipField(nestedWire)
                                continue
                            }
                            ProtoReader.checkWireType(nestedField, 2, nestedWire)
                            nested.readBytes()
                        }
                    }

                    else -> {
                        stream.skipField(wireType)
                    }
                }
            }
        }

        /**
         * Builds a new map instead of filling an existing one. Each name is encoded with
         * encodeWithDefaults(false, ..., 0xF) and each value with encodeWithDefaults(true, ...,
         * 0xB), and a null getAll gives an empty list. The resulting headers.values, cast to Map,
         * is wrapped in a ParameterMapImpl.
         */
        @JvmStatic
        fun toHeaderMap(parameters: ParameterMap): ValueMap {
            val headers = BuilderFactory.create()
            for (name in parameters.names()) {
                val parameterValues: List<String> = parameters.getAll(name) ?: emptyList()
                val lookupKey = UrlCodec.encodeWithDefaults(false, name, 0, 0, 0xF)
                val decodedValues = parameterValues
                    .map { value ->
                        UrlCodec.encodeWithDefaults(true, value, 0, 0, 0xB)
                    }
                headers.appendAll(lookupKey, decodedValues)
            }

            return ParameterMapImpl(headers.values as Map<*, *>)
        }

        /** Reads one protobuf map entry (key, figure details) and stores it in [map]. */
        @JvmStatic
        @Throws(IOException::class)
        fun parseFigureMapEntry(stream: ProtoReader, map: HashMap<Int, FigureDetails>) {
            // key and details are held until the entry ends, so field order does not matter. A
            // missing key stores the entry under 0, and a missing value stores nothing. An
            // existing map entry with the same key is replaced.
            var details: FigureDetails? = null
            var key = 0
            while (true) {
                val tag = stream.readTag()
                if (tag == 0) {
                    break
                }
                val fieldNumber = tag ushr 3
                val wireType = tag and 0x7
                if (fieldNumber != 1) {
                    if (fieldNumber != 2) {
                        stream.skipField(wireType)
                        continue
                    }
                    ProtoReader.checkWireType(fieldNumber, 2, wireType)
                    // Field 2 holds the FigureDetails message, read through its own reader. The
                    // repeated fields 3, 4, 5, 7 and 9 append to their lists in stream order,
                    // while fields 1 and 2 keep their last value.
                    val value = stream.readMessage()
                    val entries = ArrayList<FigureEntry>()
                    val firstStrings = ArrayList<String>()
                    val secondStrings = ArrayList<String>()
                    val summaries = ArrayList<FigureSummary>()
                    val lists = ArrayList<FigureList>()
                    var id = 0
                    var name = ""
                    while (true) {
                        val valueTag = value.readTag()
                        if (valueTag == 0) {
                            break
                        }
                        val valueField = valueTag ushr 3
                        val valueWire = valueTag and 0x7
                        when (valueField) {
                            1 -> {
                                ProtoReader.checkWireType(valueField, 0, valueWire)
                                // readVarint().toInt() keeps only the low 32 bits of the varint,
                                // and the map key read from field 1 is truncated the same way.
                                id = value.readVarint().toInt()
                            }

                            2 -> {
                                ProtoReader.checkWireType(valueField, 2, valueWire)
                                name = value.readString()
                            }

                            3 -> {
                                ProtoReader.checkWireType(valueField, 2, valueWire)
                                val entryReader = value.readMessage()
                                var entryName = ""
                                var entryValue = 0L
                                // Each field 3 item is a small message: field 1 is the name string
                                // and field 2 the varint value. They default to "" and 0, and any
                                // other field is skipped.
                                while (true) {
                                    val entryTag = entryReader.readTag()
                                    if (entryTag == 0) {
                                        break
                                    }
                                    val entryField = entryTag ushr 3
                                    val entryWire = entryTag and 0x7
                                    if (entryField != 1) {
                                        if (entryField != 2) {
                                            entryReader.skipField(entryWire)
                                            continue
                                        }
                                        ProtoReader.checkWireType(entryField, 0, entryWire)
                                        entryValue = entryReader.readVarint()
                                        continue
                                    }
                                    ProtoReader.checkWireType(entryField, 2, entryWire)
                                    entryName = entryReader.readString()
                                }
                                entries.add(FigureEntry(entryName, entryValue))
                            }

                            4 -> {
                                ProtoReader.checkWireType(valueField, 2, valueWire)
                                summaries.add(parseFigureSummary(value.readMessage()))
                            }

                            5 -> {
                                ProtoReader.checkWireType(valueField, 2, valueWire)
                                lists.add(parseFigureList(value.readMessage()))
                            }

                            // Fields 6 and 8 are only checked for wire type and then read and
                            // discarded.
                            6 -> {
                                ProtoReader.checkWireType(valueField, 0, valueWire)
                                value.readVarint()
                            }

                            7 -> {
                                ProtoReader.checkWireType(valueField, 2, valueWire)
                                firstStrings.add(value.readString())
                            }

                            8 -> {
                                ProtoReader.checkWireType(valueField, 0, valueWire)
                                value.readVarint()
                            }

                            9 -> {
                                ProtoReader.checkWireType(valueField, 2, valueWire)
                                secondStrings.add(value.readString())
                            }

                            else -> {
                                value.skipField(valueWire)
                            }
                        }
                    }
                    // If field 2 appears again in the same entry, it replaces the earlier details
                    // instead of merging with them.
                    details = FigureDetails(id, name, entries, firstStrings, secondStrings, summaries, lists)
                    continue
                }
                ProtoReader.checkWireType(fieldNumber, 0, wireType)
                key = stream.readVarint().toInt()
            }
            if (details != null) {
                map[key] = details
            }
        }

        /** Deletes the folder's contents except top-level mp4 files, then the folder itself. */
        @JvmStatic
        fun cleanReplayFolder(file: File?) {
            if (file == null) {
                return
            }
            val files = file.listFiles()
            // listFiles returns null when file is not a directory or cannot be read. In that case
            // only the final delete runs, and it removes a plain file outright.
            if (files != null) {
                for (entry in files) {
                    // Only top-level plain files with the mp4 extension are kept. Directories are
                    // passed to io.sentry.util.FileUtils.deleteRecursively whatever their name.
                    if (!entry.isDirectory) {
                        if (entry.extension == "mp4") {
                            continue
                        }
                    }
                    io.sentry.util.FileUtils.deleteRecursively(entry)
                }
            }
            // File.delete removes only an empty directory. So whenever an mp4 file was kept, the
            // folder itself remains; the boolean result is not checked.
            file.delete()
        }

        /** Derives an upper-case UUID string from the SHA-256 hash of the joined inputs. */
        @JvmStatic
        fun hashToUuid(prefix: String, first: String, second: String): String {
            val locale = Locale.ROOT
            // Only first and second are lowercased, using Locale.ROOT, so ("p", "Ab", "CD") and
            // ("p", "ab", "cd") give the same id. The prefix stays case-sensitive.
            val input = prefix + ":" + first.lowercase(locale) + ":" + second.lowercase(locale)
            // Only the first 16 of the 32 SHA-256 digest bytes are used.
            val digest = Arrays.copyOf(
                MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8)),
                16
            )
            var low = 0L
            var high = 0L
            // The bytes are read big-endian. Masking with 0xff stops a negative byte from
            // sign-extending, so byte -1 adds 0xff instead of setting all 64 bits. The version and
            // variant fields keep whatever the hash put there, and the string is upper-cased after
            // UUID formats it.
            for (i in 0 until 8) {
                high = (high shl 8) or (0xffL and digest[i].toLong())
            }
            for (i in 8 until 16) {
                low = (low shl 8) or (digest[i].toLong() and 0xffL)
            }
            return UUID(high, low).toString().uppercase(Locale.ROOT)
        }

        // The names callers use for the members above.
        @JvmStatic fun D(input: String): Int = codePointLength(input)
        @JvmStatic fun r(maxCodePoints: Int, text: String): String = truncateText(maxCodePoints, text)
        @JvmStatic fun n(typed: String): Int? = parseCurrencyToCents(typed)
        @JvmStatic fun W(value: BigDecimal): Int = toRoundedInt(value)
        @JvmStatic fun G(client: BackendClient): io.github.jan.supabase.postgrest.Postgrest = getPostgrestPlugin(client)
        @JvmStatic fun z(prefix: String, first: String, second: String): String = hashToUuid(prefix, first, second)
        @JvmStatic fun l(value: Int, shift: Int, scale: Int): Int = xorShiftInt(value, shift, scale)
        @JvmStatic fun m(value: Long, shift: Long, scale: Int): Long = xorShiftLong(value, shift, scale)
        @JvmStatic fun t(doc: Document, image: Bitmap): PdfImage = encodeBitmapImage(doc, image)
        /**
         * b, c, h and i pass composer and changed through untouched. Callers must therefore use
         * the bit layout described for the composable each alias forwards to.
         */
        @JvmStatic fun b(finish: PlateFinish, style: PlateStyle, composer: androidx.compose.runtime.i, changed: Int) =
            PlatePreviewContent(finish, style, composer, changed)
        @JvmStatic fun c(finish: PlateFinish, style: PlateStyle, onDone: Function0<Unit>, composer: androidx.compose.runtime.i, changed: Int) =
            PlateGotItContent(finish, style, onDone, composer, changed)
        @JvmStatic fun h(number: Int, changed: Int, composer: androidx.compose.runtime.i, label: String) =
            NumberLabelContent(number, changed, composer, label)
        @JvmStatic fun i(composer: androidx.compose.runtime.i, changed: Int) = WorkoutHeaderContent(composer, changed)
    }

    abstract fun measureWithMargins(child: View, lp: ViewGroup.MarginLayoutParams): Int

    abstract fun getLayoutStrategy(): Int

    abstract fun animateTranslation(view: View, outMargins: Int): ViewPropertyAnimator
}
