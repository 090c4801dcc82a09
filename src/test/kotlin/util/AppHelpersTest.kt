/*
 * Exercises AppHelpers. It covers rounding cash to a multiple of five, parsing timestamps to epoch
 * milliseconds, and turning an Android Bitmap into a PDFBox image. It also covers reading
 * SentryEvent fields from JSON one key at a time, and converting a JCA ECParameterSpec into a
 * BouncyCastle curve and generator. Robolectric is needed so that Bitmap can be created.
 */
package util

import android.graphics.Bitmap
import com.ralnodor.app.feature.gym.desk.DeskSettings
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.cos.COSStream
import com.tom_roush.pdfbox.pdmodel.PDDocument
import io.sentry.JsonObjectReader
import io.sentry.NoOpLogger
import io.sentry.SentryEvent
import java.io.StringReader
import java.security.AlgorithmParameters
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import org.bouncycastle.math.ec.custom.sec.SecP256R1Curve
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppHelpersTest {

    @Test
    fun cashSaleIsRoundedToFiveOnlyWhenTheDeskRoundsCash() {
        val rounding = DeskSettings(roundCash = true)
        // 12 goes down to 10 and 13 goes up to 15, the nearest multiple of five; -13 gives -15, so
        // negatives mirror positives.
        assertEquals(10, AppHelpers.roundCashAmount(12, rounding, true))
        assertEquals(15, AppHelpers.roundCashAmount(13, rounding, true))
        assertEquals(-15, AppHelpers.roundCashAmount(-13, rounding, true))
        // Rounding needs both the desk's roundCash and a true third argument; if either is false,
        // 13 stays 13.
        assertEquals(13, AppHelpers.roundCashAmount(13, rounding, false))
        assertEquals(13, AppHelpers.roundCashAmount(13, DeskSettings(roundCash = false), true))
    }

    @Test
    fun timestampsWithASpaceAndABareOffsetAreRead() {
        assertEquals(0L, AppHelpers.parseEpochMillis("1970-01-01T00:00:00Z"))
        // The space separator and the bare +01 offset are accepted. 02:00 at +01 is 01:00 UTC, one
        // hour past the epoch, which is 3,600,000 ms.
        assertEquals(3_600_000L, AppHelpers.parseEpochMillis("1970-01-01 02:00:00+01"))
        // Text that can't be parsed gives null instead of an exception.
        assertNull(AppHelpers.parseEpochMillis("yesterday"))
    }

    @Test
    fun bitmapWithAlphaBecomesAFlateImageWithASoftMask() {
        val bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888)
        // With ARGB_8888, the fill's alpha byte is 0x80 rather than 0xFF, so the image must carry
        // a soft mask.
        bitmap.eraseColor(0x80FF0000.toInt())
        PDDocument().use { document ->
            val image = AppHelpers.createFromBitmap(document, bitmap)
            assertEquals(3, image.width)
            assertEquals(2, image.height)
            val stream: COSStream = image.cosObject
            // The color data is flate-compressed, and the alpha is kept as a separate SMASK image.
            assertEquals(COSName.FLATE_DECODE, stream.getDictionaryObject(COSName.FILTER))
            assertNotNull(stream.getDictionaryObject(COSName.SMASK))
        }
    }

    @Test
    fun alphaOnlyBitmapBecomesAGrayImage() {
        // ALPHA_8 has only an alpha channel, and it becomes a DeviceGray image of the same width.
        val bitmap = Bitmap.createBitmap(9, 1, Bitmap.Config.ALPHA_8)
        PDDocument().use { document ->
            val image = AppHelpers.createFromBitmap(document, bitmap)
            assertEquals(9, image.width)
            assertEquals(COSName.DEVICEGRAY, image.cosObject.getDictionaryObject(COSName.COLORSPACE))
        }
    }

    @Test
    fun sentryEventFieldsAreReadAndUnknownKeysLeftToTheCaller() {
        val event = SentryEvent()
        val json = """{"server_name":"host-1","tags":{"screen":"desk"},"user":{"id":"u1"},"other":1}"""
        val reader = JsonObjectReader(StringReader(json))
        reader.beginObject()
        val logger = NoOpLogger.getInstance()
        val read = ArrayList<String>()
        // Each key goes to deserializeValue first. A false return means the key was not consumed,
        // so the loop must skip its value to stay in step with the reader.
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (AppHelpers.deserializeValue(event, name, reader, logger)) read.add(name) else reader.skipValue()
        }
        // other is not an event field, so only the three known keys are read.
        assertEquals(listOf("server_name", "tags", "user"), read)
        assertEquals("host-1", event.serverName)
        assertEquals("desk", event.getTag("screen"))
        assertEquals("u1", event.user?.id)
    }

    @Test
    fun namedPrimeCurveIsSwappedForItsFastFormWithANormalizedGenerator() {
        val parameters = AlgorithmParameters.getInstance("EC")
        parameters.init(ECGenParameterSpec("secp256r1"))
        val spec = parameters.getParameterSpec(ECParameterSpec::class.java)
        // In the result, a is the curve and b is the generator point.
        val converted = AppHelpers.convertSpec(spec)
        // The named secp256r1 curve maps to BouncyCastle's dedicated SecP256R1Curve class.
        assertTrue(converted.a is SecP256R1Curve)
        val g = converted.b!!
        assertTrue(g.isNormalized)
        // Because the point is normalized, its affine x can be read directly, and it must equal
        // the JCA generator's x.
        assertEquals(spec.generator.affineX, g.affineXCoord.toBigInteger())
    }
}
