/*
 * Renders a section holding a single primary button, as a composable lambda that takes a scope, a
 * composer and changed flags. With kind 0 it emits GymUiComponents.PrimaryButton labelled with
 * title and passes enabled through. It also passes whether text is non-empty as a separate
 * argument. Any other kind places a PlainSection whose content is a new kind-0 instance carrying
 * every field unchanged. The button's click handler is a CelebrationAnalytics built from the
 * callback, text, items, selected flag and the four MutableState holders. It is reused across
 * passes unless the inputs checked on the composer report a change.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.ui.GymUiComponents

// Kind 0 renders the section header; other kinds wrap it as a lazy list item.
class PlainSectionContent(
    val title: String,
    val enabled: Boolean,
    val text: String,
    val onItemAction: Function5<*, *, *, *, *, Unit>,
    val items: ArrayList<*>,
    val selected: Boolean,
    val firstState: androidx.compose.runtime.MutableState<Any?>,
    val secondState: androidx.compose.runtime.MutableState<Any?>,
    val thirdState: androidx.compose.runtime.MutableState<Any?>,
    val fourthState: androidx.compose.runtime.MutableState<Any?>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * lazyItemScope must be a ColumnScope when kind is 0 and a LazyItemScope otherwise; the casts
     * throw ClassCastException on a mismatch.
     */
    override fun invoke(
        lazyItemScope: Any?,
        composer: Any?,
        changed: Any?
    ) {
        when (kind) {
            0 -> {
                lazyItemScope as androidx.compose.foundation.layout.ColumnScope
                composer as androidx.compose.runtime.i
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // hasText is false only when text has length zero. It goes to PrimaryButton as
                    // its third argument, separate from the enabled flag.
                    val hasText = text.isNotEmpty()
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(
                        -934799930,
                    )
                    // Only onItemAction, text, items and selected are checked here. The four
                    // MutableState holders are not, so replacing one of them with a different
                    // holder does not by itself rebuild the handler.
                    val invalid =
                        composerImpl.g(onItemAction) or
                            composerImpl.g(text) or
                            composerImpl.i(items) or
                            composerImpl.h(selected)
                    val changedState = firstState
                    val changedFlag = secondState
                    val onSelectAll = onItemAction
                    val textSnapshot = text
                    val selectedState = selected
                    val onToggleItem = thirdState
                    val onSelectedExercisesChange = fourthState
                    val changedFlag1 = items
                    var cached = composerImpl.M()
                    // A new handler is created and stored through g0 only when invalid is true or
                    // M() yields Composer.Empty; otherwise the object M() returned is reused as
                    // the click action.
                    if (invalid ||
                        cached === androidx.compose.runtime.Composer.Empty
                    ) {
                        // Argument order matters: callback, text, items and selected come first,
                        // then firstState, secondState, thirdState and fourthState. The local
                        // names above do not describe the values they hold, so follow the order
                        // rather than the names when editing.
                        cached =
                            CelebrationAnalytics(
                                onSelectAll,
                                textSnapshot,
                                changedFlag1,
                                selectedState,
                                changedState,
                                changedFlag,
                                onToggleItem,
                                onSelectedExercisesChange,
                            )
                        composerImpl.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composerImpl.q(false)
                    GymUiComponents.PrimaryButton(
                        title,
                        enabled,
                        hasText,
                        onClick,
                        null,
                        null,
                        composerImpl,
                        0,
                    )
                }
            }

            else -> {
                lazyItemScope as androidx.compose.foundation.lazy.LazyItemScope
                composer as androidx.compose.runtime.i
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // Any kind other than 0 passes a new kind-0 instance as PlainSection's
                    // content, so every field reaches the button branch unchanged.
                    GymUiComponents.PlainSection(
                        null,
                        null,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            1537113542,
                            PlainSectionContent(
                                title,
                                enabled,
                                text,
                                onItemAction,
                                items,
                                selected,
                                firstState,
                                secondState,
                                thirdState,
                                fourthState,
                                0,
                            ),
                            composer,
                        ),
                        composer,
                        3072,
                        7,
                    )
                }
            }
        }
    }
}
