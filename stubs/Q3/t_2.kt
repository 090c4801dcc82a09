// Stands for pdfbox-android's PDType0Font (minified Q3.t_2).
package Q3

typealias t_2 = com.tom_roush.pdfbox.pdmodel.font.PDType0Font
