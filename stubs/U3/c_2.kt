// Stands for pdfbox-android's PDColorSpace (minified U3.c_2).
package U3

typealias c_2 = com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace
