package com.ralnodor.app

import androidx.compose.runtime.Composable
import app.data2.WorkoutFull

/**
 * The app's real screens that the tutorial stage draws with demo data. The app registers them in
 * registry.ScreenRegistry once it is wired.
 */
interface AppScreens {
    /**
     * The exercise picker's frame for [workout]'s draft: [header] above [content] under a search
     * field showing [searchPlaceholder]; [showsDraft] adds the draft's tray.
     */
    @Composable
    fun PickerScreen(
        workout: WorkoutFull?,
        showsDraft: Boolean,
        searchPlaceholder: String,
        header: @Composable () -> Unit,
        content: @Composable () -> Unit,
    )
}
