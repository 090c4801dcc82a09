// Stands for pdfbox-android's COSDictionary (minified H3.d_2).
package H3

typealias d_2 = com.tom_roush.pdfbox.cos.COSDictionary
