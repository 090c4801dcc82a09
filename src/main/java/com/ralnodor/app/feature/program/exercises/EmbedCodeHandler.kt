/*
 * Acts as one of three callbacks, chosen by kind. Kind 0 stores typed text in target and moves
 * source from NotEmbeddable back to Idle. Kind 1 sets target true on codes 101, 150 or 152, sets
 * source false on "loaded" and true on "slow". Any other kind returns a key.
 */
package com.ralnodor.app.feature.program.exercises

import androidx.compose.runtime.MutableState

import com.ralnodor.app.data.db.ExerciseEntity

import kotlin.Unit
import kotlin.jvm.functions.Function1

class EmbedCodeHandler(
    val kind: Int,
    val target: Any?,
    val source: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(code: Any?): Any? = when (kind) {
        0 -> {
            (target as MutableState<String>).value = code as String

            val current = source as MutableState<EmbedCheck>
            if (current.value === EmbedCheck.NotEmbeddable) current.value = EmbedCheck.Idle

            Unit
        }

        1 -> {
            when (code as String) {
                "101", "150", "152" -> (target as MutableState<Boolean>).value = true
                "loaded" -> (source as MutableState<Boolean>).value = false
                "slow" -> (source as MutableState<Boolean>).value = true
                else -> Unit
            }

            Unit
        }

        else -> {
            val index = code as Int
            // The key is target, a dash, then the first id in the group, e.g. target "row" and id
            // 7 give "row-7". An empty group throws, and so does an index out of range.
            val first = (source as List<List<ExerciseEntity>>)[index].first()
            "${target}-${first.id}"
        }
    }
}
