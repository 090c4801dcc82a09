/*
 * Defines the Rx and Scaled versions, each with a raw key and title.
 */
package com.ralnodor.app.feature.prs.model

enum class HeroWODVersion(val raw: String, val title: String) {
    Rx("rx", "Rx"),
    Scaled("scaled", "Scaled"),
}
