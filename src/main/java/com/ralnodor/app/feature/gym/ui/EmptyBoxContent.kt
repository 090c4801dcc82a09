/*
 * Provides a single shared BoxScope composable lambda whose body emits nothing.
 */
@file:JvmName("EmptyBoxContent")

package com.ralnodor.app.feature.gym.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal val EmptyBoxContent: @Composable BoxScope.() -> Unit = {}
