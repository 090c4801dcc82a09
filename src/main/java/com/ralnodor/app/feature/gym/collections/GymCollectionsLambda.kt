package com.ralnodor.app.feature.gym.collections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import app.theme.AppColors
import theme.AppType

/**
 * Scoped content (scope, composer, changed) shared by several sheets; the constructor used sets
 * [kind], which picks what is drawn from the captured values:
 * 0 the NSF fee form of a collection item: the member's name, the amount field (its text in
 * amountText; typing clears the error) and the error, when there is one.
 */
class GymCollectionsLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /** The NSF fee form (kind 0); feeCents is the amount as typed, null while it does not parse. */
    constructor(
        feeCents: Long?,
        item: CollectionItem,
        colors: AppColors,
        errorState: MutableState<String?>,
        collections: GymCollections,
        amountText: MutableState<String?>,
    ) : this(0, feeCents, item, colors, errorState, collections, amountText)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Unit = drawComposable(composer as Composer, (changed as Number).toInt()) {
        when (kind) {
            else -> {
                val item = second as CollectionItem
                val colors = third as AppColors
                val error = fourth as MutableState<String?>
                val amountText = sixth as MutableState<String?>
                Column(Modifier.fillMaxWidth()) {
                    Text(item.name, color = colors.textSecondary, style = AppType.caption)
                    OutlinedTextField(
                        value = amountText.value.orEmpty(),
                        onValueChange = {
                            amountText.value = it
                            error.value = ""
                        },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )
                    val problem = error.value
                    if (!problem.isNullOrBlank()) {
                        Text(problem, color = colors.danger, style = AppType.caption)
                    }
                }
            }
        }
    }
}
