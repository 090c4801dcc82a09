package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/** The modifier of a PR sheet's content: it takes the whole sheet. */
fun sheetContentModifier(): Modifier = Modifier.fillMaxSize()
