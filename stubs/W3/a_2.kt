// Stands for pdfbox-android's PDImageXObject (minified W3.a_2); the six-argument form builds an
// 8-bit-per-component image from an encoded stream, as R8 left the factories' constructor call.
@file:JvmName("W3ImageXObjects")
package W3

import com.tom_roush.pdfbox.cos.COSBase
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import java.io.InputStream

typealias a_2 = PDImageXObject

fun a_2(document: PDDocument, encoded: InputStream, filter: COSBase, width: Int, height: Int, colorSpace: PDColorSpace): PDImageXObject =
    PDImageXObject(document, encoded, filter, width, height, 8, colorSpace)
