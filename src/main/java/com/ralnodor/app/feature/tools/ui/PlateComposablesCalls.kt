package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.data.model.LoadUnit

/** The plate pieces for compiled callers that hand in the composer and changed bits. */
object PlateComposables {
    /** The plates' unit, with Change: a tap runs [onClick], which moves on to picking the unit. */
    @Composable
    fun UnitSwitcher(unit: LoadUnit, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Plates in ${unit.symbol}", Modifier.weight(1f))
            Text("Change")
        }
    }

    @JvmStatic
    @JvmName("UnitSwitcherHandCalled")
    fun UnitSwitcher(unit: LoadUnit, onClick: () -> Unit, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { UnitSwitcher(unit, onClick) }
}
