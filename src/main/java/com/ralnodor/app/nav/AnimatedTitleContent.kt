/*
 * Shows a title held in observable state as a message banner, and uses an empty string while the
 * state holds null.
 */
package com.ralnodor.app.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.ralnodor.app.AppContainer
import com.ralnodor.app.ui.components.AppComponents

class AnimatedTitleContent(private val titleState: State<String?>) {
	/**
	 * The state is read inside the composable lambda, so the banner recomposes whenever the title
	 * changes.
	 */
	val content: @Composable AnimatedVisibilityScope.() -> Unit = {
		val title = titleState.value ?: ""
		AppComponents.MessageBanner(title, ClearSaveFailureReference(AppContainer), null)
	}
}
