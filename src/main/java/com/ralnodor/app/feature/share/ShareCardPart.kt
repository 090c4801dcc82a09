package com.ralnodor.app.feature.share

/** One text part of a share card row, measured by its font. */
typealias ShareCardPart = CardFont
