// Stands for pdfbox-android's COSStream.
package pdf

typealias PdfStream = com.tom_roush.pdfbox.cos.COSStream
