// Stands for pdfbox-android's COSStream (minified H3.q_2).
package H3

typealias q_2 = com.tom_roush.pdfbox.cos.COSStream
