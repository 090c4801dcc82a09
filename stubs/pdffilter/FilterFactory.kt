// Stands for pdfbox-android's FilterFactory.
package pdffilter

typealias FilterFactory = com.tom_roush.pdfbox.filter.FilterFactory
