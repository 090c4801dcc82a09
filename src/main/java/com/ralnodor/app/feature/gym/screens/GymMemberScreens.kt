package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.ui.GymTextField

/** The member forms' fields, for compiled callers that hand in the composer and changed bits. */
object GymMemberScreens {
    /** The "Who" field: the name the entry is for, typed freely. */
    @Composable
    fun WhoField(value: String, onValueChange: (String) -> Unit) {
        GymTextField(value, onValueChange, Modifier.fillMaxWidth(), "Name")
    }

    @JvmStatic
    @JvmName("WhoFieldHandCalled")
    fun WhoField(value: String, onValueChange: Function1<*, *>, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        drawComposable(composer, changed) { WhoField(value, onValueChange as (String) -> Unit) }
    }
}
