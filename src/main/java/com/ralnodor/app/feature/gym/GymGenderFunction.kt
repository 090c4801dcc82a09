/*
 * Provides two behaviours that share one gender and one user id, and which one runs depends only
 * on the order of the constructor arguments. Variant 0 updates the profile gender in a gym state,
 * but only when that state is Ready and belongs to the same user. Variant 1 builds a "label, user
 * id" text for a semantics receiver.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.s_2
import com.ralnodor.app.data.model.RxGender
import app.util.AppHelpers
import com.ralnodor.app.feature.gym.GymState as GymUiState

class GymGenderFunction private constructor(
    private val variant: Int,
    private val gender: RxGender?,
    private val userId: String?,
) : Function1<Any?, Any?> {

    /**
     * Taking the gender first selects variant 1, the semantics text.
     */
    constructor(gender: RxGender?, userId: String?) : this(
        variant = 1,
        gender = gender,
        userId = userId,
    )

    /**
     * Taking the user id first selects variant 0, the state update. The parameter types are the
     * same as the other constructor, only swapped.
     */
    constructor(userId: String?, gender: RxGender?) : this(
        variant = 0,
        gender = gender,
        userId = userId,
    )

    override fun invoke(o: Any?): Any? {
        when(variant) {
            0 -> {
                val state = o as GymUiState
                when (val stage = state.stage) {
                    is GymLoadState.Ready -> {
                        // A state that is not Ready, or a user who does not match, is returned as
                        // the same instance. A null gender clears rxGenderRaw.
                        if (AppHelpers.sameId(stage.profile.userId, userId)) {
                            return state.copy(
                                stage = GymLoadState.Ready(
                                    profile = stage.profile.copy(rxGenderRaw = gender?.raw),
                                )
                            )
                        }
                        return state
                    }

                    else -> return state
                }
            }
            else -> {
                val receiver = o as SemanticsPropertyReceiver
                // A null gender makes the !! throw a NullPointerException. A null userId is
                // printed as "null".
                s_2.g(receiver, "${gender!!.label}, ${userId}")
                return Unit
            }
        }

    }
}
