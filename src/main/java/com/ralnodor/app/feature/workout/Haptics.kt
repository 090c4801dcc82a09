package com.ralnodor.app.feature.workout

import kotlinx.coroutines.delay

// Delayed pulse of the celebrate pattern
private suspend fun vibrateAfterDelay()  { delay(140); Haptics.vibrate(5, 255, 40L, false) }
