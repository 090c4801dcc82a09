// Stands for pdfbox-android's image factory as the code calls it: an image XObject made from a
// bitmap, without loss (com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory).
@file:JvmName("PdfImagesStub")

package pdf

import android.graphics.Bitmap
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject

object PdfImages {
    fun fromBitmap(document: PDDocument, bitmap: Bitmap): PDImageXObject =
        LosslessFactory.createFromImage(document, bitmap)
}
