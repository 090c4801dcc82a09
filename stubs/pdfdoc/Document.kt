// Stands for pdfbox-android's PDDocument.
package pdfdoc

typealias Document = com.tom_roush.pdfbox.pdmodel.PDDocument
