// Stands for pdfbox-android's PDImageXObject; the six-argument form builds an 8-bit-per-component
// image from an encoded stream, as the factories that R8 merged into io.sentry.config.a_2 do.
@file:JvmName("PdfImages")
package pdfimage

import com.tom_roush.pdfbox.cos.COSBase
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import java.io.InputStream

typealias PdfImage = PDImageXObject

fun PdfImage(document: PDDocument, encoded: InputStream, filter: COSBase, width: Int, height: Int, colorSpace: PDColorSpace): PDImageXObject =
    PDImageXObject(document, encoded, filter, width, height, 8, colorSpace)
