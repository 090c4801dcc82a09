// Stands for two members R8 specialised on pdfbox-android's PDPageContentStream, with their
// constant arguments folded in: r(font) sets the font at the stamp label's size, s() its grey fill.
@file:JvmName("PDPageContentStreamR8")

package com.tom_roush.pdfbox.pdmodel

import com.tom_roush.pdfbox.pdmodel.font.PDFont

/** setFont at 8 points, which fits the 12-unit label band of a signature stamp. */
fun PDPageContentStream.r(font: PDFont) = setFont(font, 8f)

/** A mid-grey fill for the text that follows. */
fun PDPageContentStream.s() = setNonStrokingColor(0.4f)
