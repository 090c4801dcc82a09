package sections

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.ralnodor.app.ui.components.SettingsSectionContent

/** Untitled settings groups with a caption, as the app icon settings draw them. */
object Sections {
    @Composable
    fun Section(
        title: String? = null,
        caption: String? = null,
        content: @Composable ColumnScope.() -> Unit,
    ) = SettingsSectionContent(title, caption, content)
}
