// Stands for pdfbox-android's PDFont (minified Q3.n_2).
package Q3

typealias n_2 = com.tom_roush.pdfbox.pdmodel.font.PDFont
