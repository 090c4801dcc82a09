package com.ralnodor.app.feature.share

/** Text drawn with a card font; the text can be replaced. */
class ShareTextRun(@JvmField var text: String, @JvmField val font: CardFont)
