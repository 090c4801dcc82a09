// Stands for pdfbox-android's PDDocument (minified M3.a_2).
package M3

typealias a_2 = com.tom_roush.pdfbox.pdmodel.PDDocument
