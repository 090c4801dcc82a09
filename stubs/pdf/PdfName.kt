// Stands for pdfbox-android's COSName.
package pdf

typealias PdfName = com.tom_roush.pdfbox.cos.COSName
