// Stands for pdfbox-android's PDTrueTypeFont (minified Q3.s_2).
package Q3

typealias s_2 = com.tom_roush.pdfbox.pdmodel.font.PDTrueTypeFont
