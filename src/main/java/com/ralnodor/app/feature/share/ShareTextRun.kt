package com.ralnodor.app.feature.share

/** Text drawn with a card font; the text can be replaced. */
class ShareTextRun(var text: String, val font: CardFont)
