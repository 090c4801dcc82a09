/*
 * Picks one of five actions by kind, each using up to two stored strings. Kinds 0 and 2 return a
 * copied GymState with an added invite-code pair or a new info title and message. Kinds 1 and 3
 * write email and password into a Supabase email config and return Unit. Other kinds pass a string
 * to a semantics receiver.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class GymFieldUpdater(
    private val kind: Int,
    private val strField1: String? = null,
    private val strField2: String? = null,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
                0 -> {
                    val state = (p1 as GymState)
                    // Both strings must be non-null or !! throws; an existing entry for the same
                    // code is replaced.
                    state.copy(
                        inviteCodes = state.inviteCodes + (strField1!! to strField2!!),
                    )
                }

                1 -> {
                    val gymUserObj = p1 as io.github.jan.supabase.auth.providers.builtin.Email.Config
                    gymUserObj.email = strField1!!
                    gymUserObj.password = strField2!!
                    Unit
                }

                2 -> {
                    val state = (p1 as GymState)
                    state.copy(
                        infoTitle = strField1,
                        infoMessage = strField2,

                        )
                }

                3 -> {
                    val gymUserObj = p1 as io.github.jan.supabase.auth.providers.builtin.Email.Config
                    gymUserObj.email = strField1!!
                    gymUserObj.password = strField2!!
                    Unit
                }

                else -> {
                    val receiver = p1 as SemanticsPropertyReceiver

                    // Skipped when both are null; otherwise strField1 takes priority over
                    // strField2.
                    if(strField1 != null || strField2 != null){
                        androidx.compose.ui.semantics.s_2.g(
                            receiver,
                            strField1 ?: strField2 ?: ""
                        )
                    }
                    Unit
                }
            }

}
