// Stands for pdfbox-android's PDType3Font (minified Q3.w).
package Q3

typealias w = com.tom_roush.pdfbox.pdmodel.font.PDType3Font
