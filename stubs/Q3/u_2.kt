// Stands for pdfbox-android's PDType1CFont (minified Q3.u_2).
package Q3

typealias u_2 = com.tom_roush.pdfbox.pdmodel.font.PDType1CFont
