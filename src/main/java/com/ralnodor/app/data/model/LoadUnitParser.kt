/*
 * Case-insensitive "kg" gives Kg; anything else, including null, gives Lb.
 */
package com.ralnodor.app.data.model

fun parseLoadUnit(raw: String?): LoadUnit =
    when (raw?.lowercase()) {
        "kg" -> LoadUnit.Kg
        else -> LoadUnit.Lb
    }
