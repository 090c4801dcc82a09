/*
 * Handles one argument in two ways chosen by switching. With 0 it uppercases a String, keeps its
 * first eight characters, stores them in target, sets onResult to false and clears value. Any
 * other switching value reads a Boolean and passes target a TVLayout copy with the part shown or
 * hidden.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.data.TVPart

class PartFilterHandler(
    val target: Any,
    val onResult: Any,
    val value: Any,
    val switching: Int,
) : (Any?) -> Unit {

    override fun invoke(other: Any?) {
        when (switching) {
            0 -> {
                val name: String = other as String
                val result = name.uppercase()
                    .take(8)
                (target as MutableState<String>).value = result
                (onResult as MutableState<Boolean>).value = false
                (value as MutableState<String>).value = ""
            }

            else -> {
                val on = other as Boolean
                val tv = onResult as TVLayout
                val part = value as TVPart
                // Example: hidden [A, B] with part A gives [B] for true and [B, A] for false;
                // removing the part first keeps it from appearing twice.
                val newHidden = tv.hidden.filter { it != part }
                    .let { if (on) it else it + part }
                (target as (TVLayout) -> Unit).invoke(tv.copy(hidden = newHidden))
            }
        }
    }
}
