// Members R8 renamed on library types that util.AppHelpers calls: ShortcutInfoCompat's id (a),
// short label (b), long label (c), context (d), intents (e), icon (f) and extras (g), and
// IconCompat.toIcon (e); ktor's ContentType.contentType (d), parameter (s) and the charset
// parameter set (E); pdfbox's COSName.name (b), COSDictionary getDictionaryObject (Z), getCOSName (Y),
// its items (b) and setItem (n0), FilterFactory.getFilter (a), Filter.encode (c),
// PDImageXObject.stream (a) and PDStream.cosObject (b); BouncyCastle's ECCurve.createPoint (b) and
// ECPoint.normalize (e); Sentry's SentryBaseEvent fields (a to o), ObjectReader nextOrNull (J) and
// nextListOrNull (T) and Contexts.putAll (m); supabase-kt's pluginManager (g) and installedPlugins (a);
// and PDType1Font's constructor called through the Q3.v holder.
@file:JvmName("UtilAppHelpersMembers")

package util

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.PersistableBundle
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import com.tom_roush.pdfbox.cos.COSBase
import com.tom_roush.pdfbox.cos.COSDictionary
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.cos.COSStream
import com.tom_roush.pdfbox.filter.Filter
import com.tom_roush.pdfbox.filter.FilterFactory
import com.tom_roush.pdfbox.pdmodel.font.PDFont
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.pdmodel.common.COSObjectable
import com.tom_roush.pdfbox.pdmodel.common.PDStream
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.plugins.PluginManager
import io.github.jan.supabase.plugins.SupabasePlugin
import io.ktor.http.ContentType
import io.sentry.Breadcrumb
import io.sentry.ILogger
import io.sentry.JsonDeserializer
import io.sentry.ObjectReader
import io.sentry.SentryBaseEvent
import io.sentry.protocol.Contexts
import io.sentry.protocol.DebugMeta
import io.sentry.protocol.Request
import io.sentry.protocol.SdkVersion
import io.sentry.protocol.SentryId
import io.sentry.protocol.User
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import org.bouncycastle.math.ec.ECCurve
import org.bouncycastle.math.ec.ECPoint

/**
 * Opens a private field of ShortcutInfoCompat by reflection, so a name that is not declared there
 * makes getDeclaredField throw NoSuchFieldException.
 */
private fun shortcutField(name: String) =
    ShortcutInfoCompat::class.java.getDeclaredField(name).apply { isAccessible = true }

val ShortcutInfoCompat.a: String get() = id

val ShortcutInfoCompat.b: CharSequence get() = shortLabel

val ShortcutInfoCompat.c: CharSequence? get() = longLabel

/**
 * Reads the private mContext field by reflection rather than through a public getter.
 */
val ShortcutInfoCompat.d: Context get() = shortcutField("mContext").get(this) as Context

val ShortcutInfoCompat.e: Array<Intent> get() = intents

val ShortcutInfoCompat.f: IconCompat? get() = icon

/**
 * The getter is the public extras, but the setter writes the private mExtras field by reflection.
 */
var ShortcutInfoCompat.g: PersistableBundle?
    get() = extras
    set(value) = shortcutField("mExtras").set(this, value)

fun IconCompat.e(context: Context): Icon = toIcon(context)

val ContentType.d: String get() = contentType

fun ContentType.s(name: String): String? = parameter(name)

fun ContentType.E(charsetName: String): ContentType = withParameter("charset", charsetName)

val COSName.b: String get() = name

fun COSDictionary.Z(key: COSName): COSBase? = getDictionaryObject(key)

fun COSDictionary.Y(key: COSName): COSName? = getCOSName(key)

/**
 * This is a new map copied from entrySet, so putting into it does not change the dictionary.
 */
val COSDictionary.b: Map<COSName, COSBase?> get() = entrySet().associate { it.key to it.value }

fun COSDictionary.n0(key: COSName, value: COSObjectable?) = setItem(key, value)

fun FilterFactory.a(name: COSName): Filter = getFilter(name)

/**
 * The index argument of encode is always 0 here.
 */
fun Filter.c(input: InputStream, output: OutputStream, parameters: COSDictionary) = encode(input, output, parameters, 0)

val PDImageXObject.a: PDStream get() = stream

val PDStream.b: COSStream get() = cosObject

fun ECCurve.b(x: BigInteger, y: BigInteger): ECPoint = createPoint(x, y)

fun ECPoint.e(): ECPoint = normalize()

var SentryBaseEvent.a: SentryId?
    get() = eventId
    set(value) { eventId = value }

val SentryBaseEvent.b: Contexts get() = contexts

var SentryBaseEvent.c: SdkVersion?
    get() = sdk
    set(value) { sdk = value }

var SentryBaseEvent.d: Request?
    get() = request
    set(value) { request = value }

var SentryBaseEvent.e: Map<String, String>?
    get() = tags
    set(value) { tags = value }

var SentryBaseEvent.f: String?
    get() = release
    set(value) { release = value }

var SentryBaseEvent.g: String?
    get() = environment
    set(value) { environment = value }

var SentryBaseEvent.h: String?
    get() = platform
    set(value) { platform = value }

var SentryBaseEvent.i: User?
    get() = user
    set(value) { user = value }

var SentryBaseEvent.k: String?
    get() = serverName
    set(value) { serverName = value }

var SentryBaseEvent.l: String?
    get() = dist
    set(value) { dist = value }

var SentryBaseEvent.m: List<Breadcrumb>?
    get() = breadcrumbs
    set(value) { breadcrumbs = value }

var SentryBaseEvent.n: DebugMeta?
    get() = debugMeta
    set(value) { debugMeta = value }

var SentryBaseEvent.o: Map<String, Any>?
    get() = extras
    set(value) { setExtras(value) }

fun <T> ObjectReader.J(logger: ILogger, deserializer: JsonDeserializer<T>): T? = nextOrNull(logger, deserializer)

fun <T> ObjectReader.T(logger: ILogger, deserializer: JsonDeserializer<T>): List<T>? = nextListOrNull(logger, deserializer)

fun Contexts.m(other: Contexts) = putAll(other)

val SupabaseClient.g: PluginManager get() = pluginManager

val PluginManager.a: Map<String, SupabasePlugin<*>> get() = installedPlugins

operator fun Q3.v.invoke(dictionary: COSDictionary): PDFont = PDType1Font(dictionary)
