// Stands for pdfbox-android's PDMMType1Font (minified Q3.q_2).
package Q3

typealias q_2 = com.tom_roush.pdfbox.pdmodel.font.PDMMType1Font
