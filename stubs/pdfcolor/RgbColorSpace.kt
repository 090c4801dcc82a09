// Stands for pdfbox-android's PDDeviceRGB.
package pdfcolor

typealias RgbColorSpace = com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB
