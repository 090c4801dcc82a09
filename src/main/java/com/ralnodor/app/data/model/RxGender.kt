/*
 * Gender options with a raw key and a label; this enum is not marked serializable.
 */
package com.ralnodor.app.data.model

enum class RxGender(val raw: String, val label: String) {
    Men("men", "Men"),
    Women("women", "Women");

    companion object
}
