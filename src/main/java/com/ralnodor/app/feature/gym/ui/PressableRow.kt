package com.ralnodor.app.feature.gym.ui

import androidx.compose.ui.Modifier

/**
 * A list row's press handling ([tappable]) in the form decompiled rows call it: [onClick] on a
 * tap, [onLongClick] on a hold; with neither the modifier comes back unchanged.
 */
fun pressableRow(modifier: Modifier, onClick: (() -> Unit)?, onLongClick: (() -> Unit)?, defaults: Int): Modifier =
    modifier.tappable(onClick, onLongClick)
