/*
 * Checks writing and reading of PDF objects: a LineDashPattern round trip through PdfArray, a
 * PdfDictionary's text form and name lookups, and PdfStream.parse on FlateDecode data. Parsing
 * yields the decoded bytes plus a token whose parameters record the decoded length and a
 * decode-parameters dictionary. A truncated deflate stream or an unsupported filter makes parse
 * throw IOException.
 */
package pdf

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import pdf.content.LineDashPattern
import pdfobjects.PdfArray
import pdfobjects.PdfDictionary
import pdfobjects.PdfFactory
import pdfobjects.PdfName
import pdfobjects.PdfNumber
import pdfobjects.PdfStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.DeflaterOutputStream

class PdfObjectsTest {

    @Test
    fun dashPatternIsWrittenAndReadBack() {
        // An integer 3 and a float 2.5 both come out as floats in dashArray.
        val dashes = PdfArray().apply { add(PdfFactory.fromInt(3)); add(PdfNumber(2.5f)) }
        val pattern = LineDashPattern(dashes, 1)
        assertArrayEquals(floatArrayOf(3f, 2.5f), pattern.dashArray, 0f)
        val written = pattern.toPdfObject()
        // The written form is an array holding the dash array and then the phase, with 3 printed
        // without a decimal.
        assertEquals("[[3 2.5] 1]", written.toString())
        // The first item of the written array is read back as the dash array.
        val read = LineDashPattern((written as PdfArray).items[0] as PdfArray, 1)
        assertArrayEquals(pattern.dashArray, read.dashArray, 0f)
        assertEquals("PDLineDashPattern{array=[3.0, 2.5], phase=1}", read.toString())
    }

    @Test
    fun dictionariesAreWrittenAndNamesRead() {
        val dictionary = PdfDictionary()
        dictionary.put(PdfName.TYPE, PdfName.XOBJECT.value)
        dictionary.put(PdfName.SUBTYPE, "Form")
        // Keys print in the order they were put, and a plain string value for SUBTYPE prints as
        // the name /Form.
        assertEquals("<< /Type /XObject /Subtype /Form >>", dictionary.toString())
        assertEquals("Form", dictionary.getString(PdfName.SUBTYPE))
        // getName returns the shared PdfName.FORM instance, so identity comparison works for
        // names.
        assertTrue(PdfName.FORM === dictionary.getName(PdfName.SUBTYPE))
        // A missing key gives null rather than an exception.
        assertNull(dictionary.getStream(PdfName.IMAGE_DATA))
    }

    @Test
    fun flateStreamIsDecodedWithItsParameters() {
        val raw = "0 0 m 10 10 l S".toByteArray()
        // DeflaterOutputStream writes zlib-wrapped deflate data, which is the format FlateDecode
        // reads.
        val packed = ByteArrayOutputStream().also { DeflaterOutputStream(it).use { d -> d.write(raw) } }.toByteArray()
        val stream = PdfStream(packed).apply { put(PdfName.FILTER, PdfName.FLATE_DECODE) }
        val parser = stream.parse()
        assertArrayEquals(raw, parser.decoded)
        val parameters = parser.tokens.single().name
        // LENGTH records the decoded size, raw.size, not the packed size.
        assertEquals(PdfFactory.fromInt(raw.size), parameters.get(PdfName.LENGTH))
        assertTrue(parameters.get(PdfName.DECODE_PARMS) is PdfDictionary)

        // Only the first four packed bytes are kept, which is too few to inflate.
        val truncated = PdfStream(packed.copyOf(4)).apply { put(PdfName.FILTER, PdfName.FLATE_DECODE) }
        assertThrows(IOException::class.java) { truncated.parse() }
        // LZWDecode is not handled, so parse throws rather than returning the bytes undecoded.
        val unknown = PdfStream(raw).apply { put(PdfName.FILTER, PdfName.of("LZWDecode")) }
        assertThrows(IOException::class.java) { unknown.parse() }
    }
}
