// Stands for a minified icon accessor that the decompiled calls file under org.bouncycastle.cms
// (c_2.b(): an ImageVector, used for the training-experience answers and the usage-data row). Its
// art is not in the tree, so it hands on to the placeholder icon.
package org.bouncycastle.cms

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

object c_2 {
    @JvmStatic
    fun b(): ImageVector = PlaceholderIcons.icon("c_2.b")

    /** c_2.h(): the badge icon of a custom exercise made on this device (and other rows' marks). */
    @JvmStatic
    fun h(): ImageVector = PlaceholderIcons.icon("c_2.h")
}
