// Stands for pdfbox-android's text stripper (com.tom_roush.pdfbox.text.PDFTextStripper), with the
// call the code makes: the whole text of a document.
package pdftext

import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper

class TextExtractor : PDFTextStripper() {
    fun extract(document: PDDocument): String = getText(document)
}
