package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.GymMemberExport
import com.ralnodor.app.feature.gym.ui.GymTextField
import com.ralnodor.app.ui.components.AppComponents
import theme.LocalAppColors

/** The member forms' fields and the members-spreadsheet sheet, for compiled callers that hand in the composer and changed bits. */
object GymMemberScreens {
    /** The "Who" field: the name the entry is for, typed freely. */
    @Composable
    fun WhoField(value: String, onValueChange: (String) -> Unit) {
        GymTextField(value, onValueChange, Modifier.fillMaxWidth(), "Name")
    }

    /**
     * The members-spreadsheet sheet ("Choose columns"): who the gym's member export includes and which columns it
     * has, loaded from and saved as the gym's export choice; its body is [GymScreenContentLambda] kind 1.
     */
    @Composable
    fun MemberColumnsSheet(gymId: String, onDismiss: () -> Unit) {
        val scope = rememberCoroutineScope()
        val saving = remember { mutableStateOf(false) }
        val problem = remember { mutableStateOf("") }
        val columns = remember { mutableStateOf(emptySet<String>()) }
        val include = remember { mutableStateOf(GymMemberExport.ExportChoice().include) }
        val loaded = remember { mutableStateOf(false) }
        LaunchedEffect(gymId) { loadMemberColumns(gymId, include, columns, loaded) }
        val colors = LocalAppColors.current
        AppComponents.BottomSheet(onDismiss) {
            GymScreenContentLambda(onDismiss, scope, gymId, saving, problem, columns, include, loaded, colors)(this, currentComposer, 0)
        }
    }

    @JvmStatic
    @JvmName("WhoFieldHandCalled")
    fun WhoField(value: String, onValueChange: Function1<*, *>, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        drawComposable(composer, changed) { WhoField(value, onValueChange as (String) -> Unit) }
    }
}
