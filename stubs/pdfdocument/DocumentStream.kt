// Stands for pdfbox-android's document loading as the code calls it: a PDF document read from
// bytes (com.tom_roush.pdfbox.pdmodel.PDDocument.load).
@file:JvmName("DocumentStreamStub")

package pdfdocument

import com.tom_roush.pdfbox.pdmodel.PDDocument

object DocumentStream {
    fun open(data: ByteArray): PDDocument = PDDocument.load(data)
}
