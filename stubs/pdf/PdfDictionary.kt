// Stands for pdfbox-android's COSDictionary, under the name the R8-merged helpers in
// io.sentry.config.a_2 import it by.
package pdf

typealias PdfDictionary = com.tom_roush.pdfbox.cos.COSDictionary
