/*
 * Wraps a BlockScore as a SocialMarker whose toString prints it as Score(score=...).
 */
package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.data.model.BlockScore

data class BlockScoreItem(val score: BlockScore) : SocialMarker {
    override fun toString(): String = "Score(score=$score)"
}
