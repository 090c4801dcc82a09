// Stands for pdfbox-android's COSName (minified H3.j_2), as util.AppHelpers' R8-merged PDF helpers name it.
package H3

typealias j_2 = com.tom_roush.pdfbox.cos.COSName
