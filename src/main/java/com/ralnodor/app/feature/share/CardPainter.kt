/*
 * Declares the three horizontal alignment choices nested under CardPainter.
 */
package com.ralnodor.app.feature.share

class CardPainter {

    enum class Align { Left, Right, Center }
}
