// Stands for the minified holder of pdfbox-android's standard 14 fonts (PDType1Font's constants);
// u is the one the signature stamp's label is set in, Helvetica.
package Q3

import com.tom_roush.pdfbox.pdmodel.font.PDFont
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font

object v {
    @JvmField
    val u: PDFont = PDType1Font.HELVETICA
}
