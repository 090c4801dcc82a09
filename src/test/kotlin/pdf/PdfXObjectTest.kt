/*
 * Checks PdfXObject.create, which picks a class by the dictionary's Subtype. Form gives
 * FormXObject, Image gives ImageXObject, and Pattern gives PdfMarkedContent. An Image whose image
 * data stream is marked as a mask gives ImageMaskXObject. For a flate-filtered pattern, create
 * writes the decoded length and decode parameters back into the stream; with two filters, the last
 * filter's parameters are kept. A null input gives null, and an unknown subtype or a
 * non-dictionary throws IOException.
 */
package pdf

import io.ktor.client.plugins.api.c_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import pdf.content.FormXObject
import pdf.content.PdfXObject
import pdfimages.ImageMaskXObject
import pdfimages.ImageXObject
import pdfmarkedcontent.PdfMarkedContent
import pdfobjects.PdfArray
import pdfobjects.PdfDictionary
import pdfobjects.PdfFactory
import pdfobjects.PdfName
import pdfobjects.PdfStream
import pdfresources.ResourceHolder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.DeflaterOutputStream

class PdfXObjectTest {

    /**
     * Builds a dictionary holding only the given Subtype.
     */
    private fun xobject(subtype: String) = PdfDictionary().apply { put(PdfName.SUBTYPE, subtype) }

    @Test
    fun xObjectsAreReadByTheirSubtype() {
        val form = PdfXObject.create(xobject("Form"), null)
        assertTrue(form is FormXObject)
        // writing it marks the dictionary as an XObject
        assertEquals("<< /Subtype /Form /Type /XObject >>", form.toPdfObject().toString())

        // the resources' cache is passed through untouched: any c_2 serves
        val cache = c_2({}, {}, {})
        // The ResourceHolder is create's second argument, and the image keeps the same cache
        // instance.
        val image = PdfXObject.create(xobject("Image"), ResourceHolder(cache)) as ImageXObject
        assertSame(cache, image.resourceCache)
        // IMAGE_MASK_KEY set to true on the image data stream is what turns an Image into an
        // ImageMaskXObject.
        val masked = xobject("Image").apply { put(PdfName.IMAGE_DATA, PdfStream(ByteArray(0)).apply { put(PdfName.IMAGE_MASK_KEY, PdfName.TRUE) }) }
        assertTrue(PdfXObject.create(masked, null) is ImageMaskXObject)

        // A null dictionary gives null rather than an exception.
        assertNull(PdfXObject.create(null, null))
        // The message names the rejected subtype.
        assertEquals("Invalid XObject Subtype: PS", assertThrows(IOException::class.java) { PdfXObject.create(xobject("PS"), null) }.message)
        // An array is not a dictionary, so it is rejected too.
        assertThrows(IOException::class.java) { PdfXObject.create(PdfArray(), null) }
    }

    @Test
    fun flatePatternStreamTakesItsDecodedParameters() {
        val raw = "0 0 m 10 10 l S".toByteArray()
        val packed = ByteArrayOutputStream().also { DeflaterOutputStream(it).use { d -> d.write(raw) } }.toByteArray()
        val stream = PdfStream(packed).apply { put(PdfName.SUBTYPE, "Pattern"); put(PdfName.FILTER, PdfName.FLATE_DECODE) }
        assertTrue(PdfXObject.create(stream, null) is PdfMarkedContent)
        // create writes the decoded length, raw.size, into the stream passed in, so its input
        // object is changed.
        assertEquals(PdfFactory.fromInt(raw.size), stream.get(PdfName.LENGTH))
        assertTrue(stream.get(PdfName.DECODE_PARMS) is PdfDictionary)

        // a pattern with no filter is left as it is
        val plain = xobject("Pattern")
        PdfXObject.create(plain, null)
        // Without a filter nothing is decoded and no LENGTH is added.
        assertNull(plain.get(PdfName.LENGTH))
    }

    @Test
    fun aPatternDecodedThroughTwoFiltersTakesTheLastOnesParameters() {
        val pack = { bytes: ByteArray -> ByteArrayOutputStream().also { DeflaterOutputStream(it).use { d -> d.write(bytes) } }.toByteArray() }
        val predictor = PdfDictionary().apply { put(PdfName.of("Predictor"), PdfFactory.fromInt(12)) }
        // The content is deflated twice to match the two FlateDecode entries in FILTER.
        val stream = PdfStream(pack(pack("0 0 m S".toByteArray()))).apply {
            put(PdfName.SUBTYPE, "Pattern")
            put(PdfName.FILTER, PdfArray().apply { add(PdfName.FLATE_DECODE); add(PdfName.FLATE_DECODE) })
            // DECODE_PARMS pairs one dictionary with each filter, and the second holds Predictor
            // 12.
            put(PdfName.DECODE_PARMS, PdfArray().apply { add(PdfDictionary()); add(predictor) })
        }
        PdfXObject.create(stream, null)
        // After decoding, DECODE_PARMS is replaced by the last filter's parameters, the very same
        // predictor instance.
        assertSame(predictor, stream.get(PdfName.DECODE_PARMS))
    }
}
