package com.ralnodor.app.feature.workout

/** Acción de sesión sin efecto. */
internal val storeSet13: suspend () -> Unit = {}
