package com.ralnodor.app.feature.gym.collections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import app.theme.AppColors
import com.ralnodor.app.feature.gym.desk.Sale
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import theme.Type

/**
 * The foot of the desk's refund sheet for [sale]: the error of the last refund plan ([error]) and
 * the Refund button, which asks for confirmation ([confirmOpen]); it waits for a plan ([plan]) and
 * is held while a refund runs ([refunding]).
 */
class SaleFormContent(
    private val colors: AppColors,
    val sale: Sale,
    private val error: MutableState<String>,
    private val plan: MutableState<*>,
    private val refunding: MutableState<*>,
    private val confirmOpen: MutableState<*>,
) : Function3<Any?, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        Column(Modifier.fillMaxWidth().padding(GymUiComponents.contentPadding)) {
            if (error.value.isNotBlank()) {
                Text(error.value, style = Type.body, color = colors.error)
            }
            Button(
                onClick = { (confirmOpen as MutableState<Any?>).value = true },
                enabled = plan.value != null && refunding.value != true,
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Refund") }
        }
    }
}
