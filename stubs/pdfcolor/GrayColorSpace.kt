// Stands for pdfbox-android's PDDeviceGray.
package pdfcolor

typealias GrayColorSpace = com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceGray
