/*
 * Gathers unrelated static helpers in one companion object, plus a small abstract instance part.
 * The helpers cover Android tracing, a per-user gym privacy preference, timestamp parsing,
 * building PDF images and fonts, pinned launcher shortcuts, elliptic-curve parameter conversion,
 * reading Sentry event fields, cash rounding, bit packing and spreading, and replay lifecycle
 * checks. The only state the helpers share is the pair traceTagApp and isTagEnabledMethod, which
 * isTraceTagEnabled fills on first use below API 29 and reuses after that. createFromBitmap builds
 * its image streams through createCompressedImage. Subclasses supply searchDirectories, and b()
 * turns its paths into the readable files.
 */
package util

import com.tom_roush.pdfbox.pdmodel.font.PDFont
import com.tom_roush.pdfbox.pdmodel.font.PDMMType1Font
import com.tom_roush.pdfbox.pdmodel.font.PDTrueTypeFont
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font
import com.tom_roush.pdfbox.pdmodel.font.PDType1CFont
import Q3.v
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.os.Build
import android.os.PersistableBundle
import android.os.Trace
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import androidx.compose.ui.node.k_2
import androidx.compose.ui.text.J_2
import androidx.compose.ui.text.M_2
import androidx.core.graphics.drawable.IconCompat
import androidx.core.view.m0_2
import com.discover.mpos.sdk.card.apdu.base.ApduResponse
import com.discover.mpos.sdk.card.apdu.error.ApduError
import com.ralnodor.app.AppContainer as AppServices
import com.ralnodor.app.feature.gym.desk.DeskSettings
import com.ralnodor.app.feature.gym.model.LeaderboardChoice
import com.tom_roush.pdfbox.cos.COSName
import io.sentry.SentryBaseEvent
import io.sentry.ILogger
import io.sentry.android.replay.ReplayLifecycleState
import io.sentry.ObjectReader
import io.sentry.protocol.B_2
import io.sentry.protocol.User
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.nio.charset.Charset
import java.security.AccessController
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.spec.ECField
import java.security.spec.ECFieldF2m
import java.security.spec.ECFieldFp
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.EllipticCurve
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.Locale
import java.util.UUID
import org.bouncycastle.jce.provider.BouncyCastleProvider
import androidx.core.content.pm.ShortcutInfoCompat
import com.tom_roush.pdfbox.cos.COSDictionary
import com.tom_roush.pdfbox.cos.COSStream
import io.ktor.http.ContentType
import com.tom_roush.pdfbox.pdmodel.PDDocument
import org.bouncycastle.math.ec.ECCurve
import com.tom_roush.pdfbox.pdmodel.font.PDType3Font
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace
import androidx.concurrent.futures.AbstractResolvableFuture
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.plugins.PluginManager
import com.tom_roush.pdfbox.filter.FilterFactory
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceGray
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB

/**
 * Abstract base implementing A3.b_2. Subclasses provide the abstract hooks and the directory list,
 * and b() is built on searchDirectories().
 */
abstract class AppHelpers : A3.b_2 {
    companion object {
        /**
         * Holds the value of Trace.TRACE_TAG_APP once it has been read reflectively. It stays 0 on
         * API 29 and above, where it is never read.
         */
        @JvmField
        var traceTagApp: Long = 0

        /**
         * Stays null until the first reflective lookup succeeds. traceTagApp is assigned before
         * this field, so a non-null method means the tag value is already in place.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        @Volatile
        var initialized: Boolean = false

        /**
         * True for every input type except TYPE_NULL, including text, number and phone types.
         */
        @JvmStatic
        fun hasInputType(editText: EditText): Boolean = editText.inputType != InputType.TYPE_NULL

        /**
         * Below API 29 the trace tag state is read through reflection.
         */
        @JvmStatic
        fun isTraceTagEnabled(): Boolean =
            if (Build.VERSION.SDK_INT >= 29) {
                // From API 29 the public Trace.isEnabled is used directly, so no reflection
                // happens.
                Trace.isEnabled()
            } else {
                try {
                    // The field and method are looked up only once. If getField succeeds but
                    // getMethod throws, traceTagApp keeps its value and the lookup is tried again
                    // on the next call.
                    if (isTagEnabledMethod == null) {
                        traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                        isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                    }
                    (isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean)
                } catch (t: Exception) {
                    // A failure inside isTagEnabled itself is not swallowed. A RuntimeException
                    // cause is rethrown as is, and any other cause is wrapped. Only lookup
                    // failures, such as a missing field or method or denied access, are logged and
                    // reported as false.
                    if (t is InvocationTargetException) {
                        val cause = t.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                    Log.v("Trace", "Unable to call isTagEnabled via reflection", t)
                    false
                }
            }

        @JvmStatic
        fun savePendingPrivacy(userId: String, gymId: String, board: LeaderboardChoice, includeSelf: Boolean) {
            // Stores the board's wire value and the flag joined by '|', for example "<wire>|true".
            // apply() writes asynchronously and gives no failure signal to the caller.
            AppServices.preferences().sharedPreferences.edit()
                .putString(pendingPrivacyKey(userId, gymId), "${board.wire}|$includeSelf").apply()
        }

        @JvmStatic
        fun pendingPrivacyKey(userId: String, gymId: String): String {
            // Locale.ROOT keeps the lowercasing independent of the device locale, so "ABC" and
            // "G1" always give "gym.pendingPrivacy.abc.g1" for both savers and readers.
            val locale = Locale.ROOT
            return "gym.pendingPrivacy.${userId.lowercase(locale)}.${gymId.lowercase(locale)}"
        }

        @JvmStatic
        fun lerp(starValue: Float, endValue: Float, fraction: Float): Float {
            // Not clamped: lerp(10, 20, 0.25) gives 12.5, and a fraction of 1.5 extrapolates to
            // 25.
            return (1f - fraction) * starValue + fraction * endValue
        }

        @JvmStatic
        fun loadClassSafely(className: String): Class<*>? {
            return try {
                // Loads through the class loader that loaded BouncyCastleProvider. When that
                // loader is null, the load runs as a privileged action built by I5.a_2. Only
                // ClassNotFoundException turns into null; any other failure propagates.
                val loader = BouncyCastleProvider::class.java.classLoader
                if (loader != null) {
                    loader.loadClass(className)
                } else {
                    AccessController.doPrivileged(I5.a_2(className, 0)) as Class<*>?
                }
            } catch (e: ClassNotFoundException) {
                null
            }
        }

        @JvmStatic
        fun randomUuid(): String = UUID.randomUUID().toString()

        /**
         * take(10) keeps just the leading yyyy-MM-dd part, so a full ISO timestamp yields its
         * calendar date with time and offset dropped. A shorter or malformed string yields null
         * instead of throwing.
         */
        @JvmStatic
        fun parseLocalDate(raw: String?): LocalDate? =
            raw?.take(10)?.let { runCatching { LocalDate.parse(it) }.getOrNull() }

        @JvmStatic
        fun parseEpochMillis(raw: String?): Long? {
            if (raw.isNullOrBlank()) return null
            // Try ISO instant
            runCatching { return Instant.parse(raw).toEpochMilli() }
            // Try ISO offset with 'T' separator
            runCatching { return OffsetDateTime.parse(raw).toInstant().toEpochMilli() }
            // Try with a space separator and a bare ±HH offset
            val normalized = raw
                .replace(' ', 'T')
                .let { if (Regex("[+-]\\d\\d$").containsMatchIn(it)) "$it:00" else it }
            // Each return inside runCatching is a non-local return. A successful parse leaves the
            // function at once, and a parse exception is swallowed so control falls through to the
            // next attempt.
            runCatching {
                return OffsetDateTime.parse(normalized).toInstant().toEpochMilli()
            }
            return null
        }

        /**
         * Tries the formats in a different order from parseEpochMillis and does not append ":00"
         * to a bare two-digit offset. A space-separated value ending in "+02" therefore yields
         * null here but parses in parseEpochMillis.
         */
        @JvmStatic
        fun parseInstant(raw: String?): Instant? {
            if (raw.isNullOrBlank()) return null
            // Try offset, ISO instant, then normalized space->T
            return runCatching { OffsetDateTime.parse(raw).toInstant() }.getOrNull()
                ?: runCatching { Instant.parse(raw) }.getOrNull()
                ?: runCatching { OffsetDateTime.parse(raw.replace(' ', 'T')).toInstant() }.getOrNull()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCompressedImage(
            document: PDDocument,
            data: ByteArray,
            width: Int,
            height: Int,
            colorSpace: PDColorSpace
        ): W3.a_2 {
            // The initial capacity of half the input is only a sizing hint, and the buffer grows
            // if the output is larger.
            val outputStream = ByteArrayOutputStream(data.size / 2)
            val filterName = COSName.FLATE_DECODE
            // Runs the raw sample bytes through the filter FilterFactory returns for FLATE_DECODE
            // into outputStream. The bytes written become the image stream, and the same filter
            // name is passed on to W3.a_2. Callers here pass 3 bytes per pixel for DeviceRGB and 1
            // byte per pixel for DeviceGray.
            FilterFactory.INSTANCE.a(filterName).c(ByteArrayInputStream(data), outputStream, COSDictionary())
            val inputStream = ByteArrayInputStream(outputStream.toByteArray())

            return W3.a_2(document, inputStream, filterName, width, height, colorSpace)
        }

        @JvmStatic
        fun requestPinShortcut(context: Context, shortcut: ShortcutInfoCompat): Boolean {
            val SDK_INT = Build.VERSION.SDK_INT
            // The !! throws NullPointerException when the context returns no ShortcutManager.
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)!!
            // The value cast to Context and the id string start the builder; shortcut.b becomes
            // the short label and shortcut.e the intents. Each cast throws ClassCastException if
            // the compat object holds another type.
            val builder = ShortcutInfo.Builder(shortcut.d as Context, shortcut.a as String)
                .setShortLabel(shortcut.b as String)
                .setIntents(shortcut.e as Array<Intent>)

            val icon = shortcut.f as IconCompat?
            if (icon != null) {
                builder.setIcon(icon.e(shortcut.d as Context))
            }

            // The long label is set only when shortcut.c is non-null and non-empty.
            if (!TextUtils.isEmpty(shortcut.c as String?)) {
                builder.setLongLabel(shortcut.c as String)
            }

            if (!TextUtils.isEmpty(null)) {
                builder.setDisabledMessage("")
            }

            builder.setRank(0)

            // Any existing bundle in shortcut.g is attached first. Below API 29 it may be replaced
            // by the same bundle after the long-lived flag is added.
            val extras = shortcut.g as PersistableBundle?
            if (extras != null) {
                builder.setExtras(extras)
            }

            if (SDK_INT >= 29) {
                m0_2.o(builder)
            } else {
                // Below API 29 the compat object itself is changed: a missing bundle is created
                // and stored back in shortcut.g before "extraLongLived" is written as false.
                if (shortcut.g as PersistableBundle? == null) {
                    shortcut.g = PersistableBundle()
                }
                (shortcut.g as PersistableBundle).putBoolean("extraLongLived", false)
                builder.setExtras(shortcut.g as PersistableBundle)
            }
            if (SDK_INT >= 33) {
                m0.c_2.f(builder)
            }
            // The null IntentSender means no callback arrives when the user confirms the pin. The
            // Boolean is the ShortcutManager's answer to the request.
            return shortcutManager.requestPinShortcut(builder.build(), null)
        }

        @JvmStatic
        fun containsString(str: String?, sub: String?): Boolean =
            str != null && sub != null && str.contains(sub)

        @JvmStatic
        fun mixLong(v: Long): Long {
            // hi is the top 32 bits, taken by an arithmetic shift and then truncated by toInt. lo
            // is the bottom 32 bits. Both halves go to io.ktor.util.pipeline.i.c as ints.
            val hi = v shr 32
            val lo = v and 0xFFFFFFFFL
            return io.ktor.util.pipeline.i.c(hi.toInt(), lo.toInt())
        }

        /**
         * Uses the system clock in the device's default time zone.
         */
        @JvmStatic
        fun today(): LocalDate = LocalDate.now()

        /**
         * Reverses the bit interleaving of a 64-bit word in steps of 1, 2, 4, 8 and 16 bits.
         */
        @JvmStatic
        fun unshuffleBits(value: Long): Long {
            // Applies the same five mask and shift pairs as spreadBits64 in the opposite order,
            // from shift 1 up to shift 16.
            return io.sentry.config.a_2.m(
                io.sentry.config.a_2.m(
                    io.sentry.config.a_2.m(
                        io.sentry.config.a_2.m(
                            io.sentry.config.a_2.m(value, 2459565876494606882L, 1),
                            868082074056920076L, 2
                        ),
                        67555025218437360L, 4
                    ),
                    280375465148160L, 8
                ),
                4294901760L, 16
            )
        }

        /**
         * Shrinks the deleted range [deleted] out of [range] and returns the adjusted packed range.
         */
        @JvmStatic
        fun rangeAfterDelete(range: Long, deleted: Long): Long {
            var start = J_2.e(range)
            var end = J_2.d(range)
            // The strict comparisons mean ranges that only touch do not overlap. With range start
            // 10 and end 20, a deleted range ending at 10 fails this test and drops to the
            // shifting branch below.
            if (J_2.e(deleted) < J_2.d(range) && J_2.e(range) < J_2.d(deleted)) {
                // The deleted range covers the whole range, so the range collapses to an empty one
                // at the deleted start.
                if (J_2.e(deleted) <= J_2.e(range) && J_2.d(range) <= J_2.d(deleted)) {
                    start = J_2.e(deleted)
                    end = start
                } else if (J_2.e(range) <= J_2.e(deleted) && J_2.d(deleted) <= J_2.d(range)) {
                    end -= J_2.c(deleted)
                } else {
                    val deletedStart = J_2.e(deleted)
                    // Partial overlap. When the deleted range starts after the range start, it
                    // clips the tail and the end becomes the deleted start. Otherwise it clips the
                    // head: the start moves to the deleted start and the end moves back by
                    // J_2.c(deleted).
                    if (start >= J_2.d(deleted) || deletedStart > start) {
                        end = J_2.e(deleted)
                    } else {
                        start = J_2.e(deleted)
                        end -= J_2.c(deleted)
                    }
                }
            } else if (end > J_2.e(deleted)) {
                start -= J_2.c(deleted)
                end -= J_2.c(deleted)
            }
            // The adjusted start and end are combined by M_2.b into the return value.
            return M_2.b(start, end)
        }

        @JvmStatic
        fun withCharsetIfText(contentType: ContentType, charset: Charset): ContentType {
            // Only a content type whose d value is "text", in any letter case, gets the charset
            // attached through E. Every other type is returned as the same object.
            return if (contentType.d.lowercase(Locale.ROOT) == "text") {
                contentType.E(a.b_2.H(charset))
            } else {
                contentType
            }
        }

        @JvmStatic
        fun hasMissingContent(response: ApduResponse): Boolean {
            // A response without an error never counts as missing content.
            val error: ApduError? = response.error
            return error != null && error.isContentMissing
        }

        /**
         * Packs two ints into one long, [first] in the high half.
         */
        @JvmStatic
        fun packInts(first: Int, second: Int): Long {
            // Masking second stops a negative value from sign-extending into the high half:
            // packInts(1, -1) gives 0x00000001FFFFFFFF.
            return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
        }

        @JvmStatic
        fun beginTraceSection(name: String) {
            // Trace.beginSection rejects names longer than 127 characters, so longer names are cut
            // to their first 127.
            Trace.beginSection(if (name.length > 127) name.substring(0, 127) else name)
        }

        @JvmStatic
        fun charsetOf(contentType: ContentType): Charset? {
            // s("charset") supplies the parameter value, and no parameter gives a null result.
            val name = contentType.s("charset")
            var charset: Charset? = null
            if (name != null) {
                try {
                    // IllegalCharsetNameException and UnsupportedCharsetException both extend
                    // IllegalArgumentException, so a malformed or unsupported name yields null.
                    charset = Charset.forName(name)
                } catch (e: IllegalArgumentException) {
                    // unknown or illegal charset names yield null
                }
            }
            return charset
        }

        @JvmStatic
        fun convertSpec(spec: ECParameterSpec): N5.a_2 {
            val ellipticCurve: EllipticCurve = spec.curve
            val field: ECField = ellipticCurve.field
            val a = ellipticCurve.a
            val b = ellipticCurve.b
            var curve: ECCurve
            if (field is ECFieldFp) {
                curve = ECCurve.Fp(field.p, a, b, null, null, false)
                // When the map in G5.a_2.a holds an equal curve, that stored instance replaces the
                // freshly built one.
                val known = G5.a_2.a.get(curve) as ECCurve?
                if (known != null) {
                    curve = known
                }
            } else {
                val f2m = field as ECFieldF2m
                val m = f2m.m
                val midTerms = f2m.midTermsOfReductionPolynomial
                // Reduction polynomial exponents in ascending order
                val ks = IntArray(3)
                run sort@{
                    if (midTerms.size == 1) {
                        ks[0] = midTerms[0]
                    } else {
                        if (midTerms.size != 3) {
                            // Any count other than 1 or 3 middle terms is rejected before sorting.
                            throw IllegalArgumentException("Only Trinomials and pentanomials supported")
                        }
                        // Sorts the three middle terms ascending with direct comparisons. For [7,
                        // 3, 5], first < second fails, then second < third gives ks[0] = 3, and 7
                        // < 5 fails, giving [3, 5, 7].
                        val first = midTerms[0]
                        val second = midTerms[1]
                        if (first < second) {
                            val third = midTerms[2]
                            if (first < third) {
                                ks[0] = first
                                if (second < third) {
                                    ks[1] = second
                                    ks[2] = third
                                    return@sort
                                }
                                ks[1] = third
                                ks[2] = midTerms[1]
                                return@sort
                            }
                        }
                        val third = midTerms[2]
                        if (second < third) {
                            ks[0] = second
                            val firstAgain = midTerms[0]
                            if (firstAgain < third) {
                                ks[1] = firstAgain
                                ks[2] = third
                            } else {
                                ks[1] = third
                                ks[2] = firstAgain
                            }
                        } else {
                            ks[0] = third
                            val firstAgain = midTerms[0]
                            if (firstAgain < second) {
                                ks[1] = firstAgain
                                ks[2] = midTerms[1]
                            } else {
                                ks[1] = second
                                ks[2] = firstAgain
                            }
                        }
                    }
                }
                curve = ECCurve.F2m(m, ks[0], ks[1], ks[2], a, b, null, null)
            }
            val generator: ECPoint = spec.generator
            // The generator's affine x and y are passed to curve.b, and the result's e() is stored
            // beside the curve.
            val point: org.bouncycastle.math.ec.ECPoint = curve.b(generator.affineX, generator.affineY)
            spec.order
            BigInteger.valueOf(spec.cofactor.toLong())
            spec.curve.seed
            val result = N5.a_2()
            result.a = curve
            result.b = point.e()
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createFont(dictionary: COSDictionary, resourceCache: com.tom_roush.pdfbox.pdmodel.ResourceCache): PDFont {
            val typeKey = COSName.TYPE
            val fontType = COSName.FONT
            val typeValue = dictionary.Z(typeKey)
            // A missing Type entry, or one that is not a name, is treated as Font. A different
            // name is only logged and parsing goes on.
            val type: COSName = if (typeValue is COSName) typeValue else fontType
            if (fontType != type) {
                Log.e("PdfBox-Android", "Expected 'Font' dictionary but found '" + type.b + "'")
            }
            val subtype = dictionary.Y(COSName.SUBTYPE)
            // Type1 fonts, and MMType1 fonts below, whose font descriptor has a FONT_FILE3 entry
            // are built as PDType1CFont. Other fonts of those subtypes take their own branch.
            if (COSName.TYPE1 == subtype) {
                val descriptor = dictionary.Z(COSName.FONT_DESC)
                if (descriptor is COSDictionary) {
                    if (descriptor.b.containsKey(COSName.FONT_FILE3)) {
                        return PDType1CFont(dictionary)
                    }
                }
                return v(dictionary)
            }
            if (COSName.MM_TYPE1 == subtype) {
                val descriptor = dictionary.Z(COSName.FONT_DESC)
                if (descriptor is COSDictionary) {
                    if (descriptor.b.containsKey(COSName.FONT_FILE3)) {
                        return PDType1CFont(dictionary)
                    }
                }
                return PDMMType1Font(dictionary)
            }
            if (COSName.TRUE_TYPE == subtype) {
                return PDTrueTypeFont(dictionary)
            }
            if (COSName.TYPE3 == subtype) {
                return PDType3Font(dictionary, resourceCache)
            }
            if (COSName.TYPE0 == subtype) {
                return PDType0Font(dictionary)
            }
            // CID fonts appear in PDF only as descendants of a Type0 font, so a top-level
            // dictionary with these subtypes is rejected with IOException.
            if (COSName.CID_FONT_TYPE0 == subtype) {
                throw IOException("Type 0 descendant font not allowed")
            }
            if (COSName.CID_FONT_TYPE2 == subtype) {
                throw IOException("Type 2 descendant font not allowed")
            }
            // Any other or missing subtype is logged and falls back to v(dictionary), the same
            // path as a plain Type1 font.
            Log.w("PdfBox-Android", "Invalid font subtype '$subtype'")
            return v(dictionary)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createFromBitmap(document: PDDocument, bitmap: Bitmap): W3.a_2 {
            // ALPHA_8 bitmaps become a one-channel DeviceGray image built from the low 8 bits of
            // each pixel value returned by getPixels.
            if (bitmap.config == Bitmap.Config.ALPHA_8) {
                val height = bitmap.height
                val width = bitmap.width
                val row = IntArray(width)
                val bitsPerRow = width * 8
                // bitsPerRow divided by 8, rounded up, times height. At 8 bits per pixel this is
                // width times height bytes, for example 5 bytes per row for width 5.
                val stream = ByteArrayOutputStream(
                    (bitsPerRow / 8 + (if (bitsPerRow % 8 == 0) 0 else 1)) * height
                )
                val bitWriter = B3.c_2(stream)
                for (y in 0 until height) {
                    // Reads one row at a time, so only width ints of pixel data are held at once.
                    bitmap.getPixels(row, 0, width, 0, y, width, 1)
                    for (x in 0 until width) {
                        bitWriter.e(8, (row[x] and 0xff).toLong())
                    }
                    bitWriter.a()
                    // Pad each row to a byte boundary
                    val bitOffset = bitWriter.d
                    if (bitOffset != 0) {
                        bitWriter.e(8 - bitOffset, 0L)
                    }
                }
                bitWriter.a()
                bitWriter.b(bitWriter.b)
                bitWriter.close()
                // The collected bytes are compressed as a DeviceGray image of the bitmap's own
                // width and height.
                return createCompressedImage(document, stream.toByteArray(), bitmap.width, bitmap.height, PDDeviceGray.INSTANCE)
            }
            val height = bitmap.height
            val width = bitmap.width
            val row = IntArray(width)
            val colorSpace = PDDeviceRGB.INSTANCE
            // The color data holds 3 bytes per pixel, in red, green, blue order.
            val rgb = ByteArray(width * height * 3)
            // The alpha buffer has one byte per pixel when the bitmap has alpha. Otherwise it is
            // empty and never written.
            val alpha: ByteArray = if (bitmap.hasAlpha()) {
                val bitsPerRow = width * 8
                ByteArray((bitsPerRow / 8 + (if (bitsPerRow % 8 == 0) 0 else 1)) * height)
            } else {
                ByteArray(0)
            }
            var rgbIndex = 0
            var alphaIndex = 0
            for (y in 0 until height) {
                bitmap.getPixels(row, 0, width, 0, y, width, 1)
                for (x in 0 until width) {
                    val pixel = row[x]
                    // getPixels returns ARGB ints, so pixel 0x80FF4020 gives rgb bytes FF, 40, 20
                    // and, with alpha present, alpha byte 80.
                    rgb[rgbIndex] = (pixel shr 16 and 0xff).toByte()
                    rgb[rgbIndex + 1] = (pixel shr 8 and 0xff).toByte()
                    rgb[rgbIndex + 2] = (pixel and 0xff).toByte()
                    rgbIndex += 3
                    if (bitmap.hasAlpha()) {
                        alpha[alphaIndex] = (pixel shr 24 and 0xff).toByte()
                        alphaIndex++
                    }
                }
            }
            // The color image is built without alpha. The mask below is attached only for bitmaps
            // that report alpha.
            val image = createCompressedImage(document, rgb, bitmap.width, bitmap.height, colorSpace)
            if (bitmap.hasAlpha()) {
                // Alpha is compressed as a separate image with PDDeviceGray.INSTANCE as its color space, then
                // attached to the color image's dictionary under COSName.SMASK.
                val mask = createCompressedImage(document, alpha, bitmap.width, bitmap.height, PDDeviceGray.INSTANCE)
                (image.a.b as COSStream).n0(COSName.SMASK, mask)
            }
            return image
        }

        @JvmStatic
        fun daysUntil(date: LocalDate, other: LocalDate): Long {
            // Positive when other is later than date, 0 on the same day, and negative when other
            // is earlier. Only calendar days count, with no time zone involved.
            return other.toEpochDay() - date.toEpochDay()
        }

        @JvmStatic
        fun deserializeValue(event: SentryBaseEvent, key: String, reader: ObjectReader, logger: ILogger): Boolean {
            // Each known key reads its value from the reader into one event field and returns
            // true. For an unknown key nothing is read, and false tells the caller the value is
            // still unread.
            when (key) {
                "debug_meta" -> {
                    event.n = reader.J(logger, io.sentry.clientreport.a_2(8)) as io.sentry.protocol.DebugMeta?
                    return true
                }
                "server_name" -> {
                    event.k = reader.nextStringOrNull()
                    return true
                }
                "contexts" -> {
                    // The parsed contexts are passed to event.b.m rather than assigned, so
                    // contexts already on the event stay in place.
                    val contexts = io.sentry.clientreport.a_2.c(reader, logger)
                    event.b.m(contexts)
                    return true
                }
                "environment" -> {
                    event.g = reader.nextStringOrNull()
                    return true
                }
                "breadcrumbs" -> {
                    event.m = reader.T(logger, io.sentry.d_2(0))
                    return true
                }
                "sdk" -> {
                    event.c = reader.J(logger, io.sentry.clientreport.a_2(21)) as io.sentry.protocol.SdkVersion?
                    return true
                }
                "dist" -> {
                    event.l = reader.nextStringOrNull()
                    return true
                }
                "tags" -> {
                    // Tags and extra are read as plain maps and copied into concurrent maps before
                    // being stored on the event.
                    event.e = io.sentry.util.CollectionUtils.newConcurrentHashMap(reader.nextObjectOrNull() as Map<String, String>?)
                    return true
                }
                "user" -> {
                    event.i = reader.J(logger, B_2(2)) as User?
                    return true
                }
                "extra" -> {
                    event.o = io.sentry.util.CollectionUtils.newConcurrentHashMap(reader.nextObjectOrNull() as Map<String, Any>?)
                    return true
                }
                "event_id" -> {
                    event.a = reader.J(logger, io.sentry.clientreport.a_2(23)) as io.sentry.protocol.SentryId?
                    return true
                }
                "release" -> {
                    event.f = reader.nextStringOrNull()
                    return true
                }
                "request" -> {
                    event.d = reader.J(logger, io.sentry.clientreport.a_2(19)) as io.sentry.protocol.Request?
                    return true
                }
                "platform" -> {
                    event.h = reader.nextStringOrNull()
                    return true
                }
                else -> return false
            }
        }

        /**
         * Rounds [amount] to the nearest multiple of 5 when cash rounding applies.
         */
        @JvmStatic
        fun roundCashAmount(amount: Int, settings: DeskSettings, isCash: Boolean): Int {
            var result = amount
            // Divides by 5 to 20 decimal places, rounds to an integer and multiplies back. 12
            // gives 2.4, then 2, then 10, and 13 gives 2.6, then 3, then 15. An int divided by 5
            // never has a .5 fraction, so HALF_UP never meets a tie.
            if (settings.roundCash && isCash) {
                val mode = RoundingMode.HALF_UP
                val quotient = BigDecimal(result).divide(BigDecimal(5), 20, mode)
                // Adding the rounded value minus result just leaves the rounded multiple of 5 in
                // result. The same rule holds for negatives: -13 gives -15.
                result += quotient.setScale(0, mode).toInt() * 5 - result
            }
            return result
        }

        @JvmStatic
        fun isSame(first: Int, second: Int): Boolean = first == second

        @JvmStatic
        fun isEqual(first: Int, second: Int): Boolean = first == second

        /**
         * Spreads the bits of a 32-bit value into the even and odd bit positions of a long.
         */
        @JvmStatic
        fun spreadBits32(value: Int): Long {
            val spread = io.sentry.config.a_2.l(
                io.sentry.config.a_2.l(
                    io.sentry.config.a_2.l(
                        io.sentry.config.a_2.l(value, 65280, 8),
                        15728880, 4
                    ),
                    202116108, 2
                ),
                572662306, 1
            )
            // The low 32 bits of the result keep the bits of spread at even positions. The high 32
            // bits keep its odd-position bits, shifted down by one.
            return (((spread ushr 1).toLong() and 0x55555555L) shl 32) or (0x55555555L and spread.toLong())
        }

        /**
         * Spreads each of the first [count] words of [input] into two words of [output].
         */
        @JvmStatic
        fun spreadBits64(input: LongArray, output: LongArray, count: Int) {
            var outIndex = 0
            for (i in 0 until count) {
                val shuffled = io.sentry.config.a_2.m(
                    io.sentry.config.a_2.m(
                        io.sentry.config.a_2.m(
                            io.sentry.config.a_2.m(
                                io.sentry.config.a_2.m(input[i], 4294901760L, 16),
                                280375465148160L, 8
                            ),
                            67555025218437360L, 4
                        ),
                        868082074056920076L, 2
                    ),
                    2459565876494606882L, 1
                )
                // Word i goes to output[2i] with its even-position bits and to output[2i+1] with
                // its odd-position bits shifted down by one.
                output[outIndex] = shuffled and 0x5555555555555555L
                output[outIndex + 1] = (shuffled ushr 1) and 0x5555555555555555L
                outIndex += 2
            }
        }

        /**
         * Halves both ints packed in [value] with an arithmetic shift.
         */
        @JvmStatic
        fun halvePacked(value: Long): Long {
            // The low int is moved to the top and shifted right by 33, and the high int is shifted
            // right by 33 and moved back up. The arithmetic shifts round toward negative infinity,
            // so the pair (6, -3) becomes (3, -2).
            return (((value shl 32) shr 33) and 0xffffffffL) or ((value shr 33) shl 32)
        }

        @JvmStatic
        fun md5Digest(): MessageDigest {
            try {
                // A new MessageDigest comes back on every call. The NoSuchAlgorithmException is
                // rethrown unchecked.
                return MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }

        @JvmStatic
        fun messagingPreferences(context: Context): SharedPreferences {
            // Uses the application context when there is one, so callers with any context reach
            // the same private preferences file. Mode 0 is MODE_PRIVATE.
            val applicationContext = context.applicationContext
            return (applicationContext ?: context)
                .getSharedPreferences("com.google.firebase.messaging", 0)
        }

        @JvmStatic
        fun storage(client: SupabaseClient): io.github.jan.supabase.storage.Storage {
            val pluginManager: PluginManager = client.g
            val installed = pluginManager.a as LinkedHashMap<*, *>
            // Reads the plugin registered under the key "storage" in the plugin manager's map. A
            // missing entry or an object of another type both end in the IllegalStateException
            // below.
            val plugin = installed["storage"] as? io.github.jan.supabase.storage.Storage
            if (plugin == null) {
                throw IllegalStateException(
                    "Plugin storage not installed or not of type " +
                        io.github.jan.supabase.storage.Storage::class.simpleName +
                        ". Consider installing " +
                        io.github.jan.supabase.storage.Storage::class.simpleName +
                        " within your SupabaseClientBuilder"
                )
            }
            return plugin
        }

        @JvmStatic
        fun requestOwnerUpdate(node: androidx.compose.ui.node.SemanticsModifierNode) {
            k_2.f(node).C()
        }

        @JvmStatic
        fun isTransitionAllowed(state: ReplayLifecycleState, newState: ReplayLifecycleState): Boolean =
            when (state) {
                ReplayLifecycleState.INITIAL ->
                    newState == ReplayLifecycleState.STARTED || newState == ReplayLifecycleState.CLOSED
                ReplayLifecycleState.STARTED ->
                    newState == ReplayLifecycleState.PAUSED || newState == ReplayLifecycleState.STOPPED ||
                        newState == ReplayLifecycleState.CLOSED
                ReplayLifecycleState.RESUMED ->
                    newState == ReplayLifecycleState.PAUSED || newState == ReplayLifecycleState.STOPPED ||
                        newState == ReplayLifecycleState.CLOSED
                ReplayLifecycleState.PAUSED ->
                    newState == ReplayLifecycleState.RESUMED || newState == ReplayLifecycleState.STOPPED ||
                        newState == ReplayLifecycleState.CLOSED
                ReplayLifecycleState.STOPPED ->
                    newState == ReplayLifecycleState.STARTED || newState == ReplayLifecycleState.CLOSED
                ReplayLifecycleState.CLOSED -> false
            }
    }

    abstract fun onTransition(first: b0.e_2?, second: b0.e_2?)

    abstract fun onException(value: b0.e_2?, throwable: Thread?)

    abstract fun setProgress(factor: Any?, progress: Float)

    /**
     * Keeps each path from searchDirectories() that exists and is readable, in the original order.
     * Files pass as well as directories, and the list may be empty.
     */
    override fun b(): ArrayList<File> {
        val files = ArrayList<File>()
        for (path in searchDirectories()) {
            val file = File(path)
            try {
                if (file.exists() && file.canRead()) {
                    files.add(file)
                }
            } catch (e: SecurityException) {
                // directories that may not be inspected are skipped
            }
        }
        return files
    }

    abstract fun accept(future: AbstractResolvableFuture<*>, listener: b0.b_2?): Boolean

    abstract fun evaluate(future: AbstractResolvableFuture<*>, expect: Any?, update: Any?): Boolean

    abstract fun transition(future: AbstractResolvableFuture<*>, expect: b0.e_2?, update: b0.e_2?): Boolean

    /**
     * Supplies the paths that b() checks, and b() calls it again on every call.
     */
    abstract fun searchDirectories(): Array<String>

    abstract fun getScale(name: Any?): Float
}
