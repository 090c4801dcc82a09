/*
 * Checks how ThemedListItem binds a ListItemModel through its item property. With no item the view
 * is gone, and with an item it shows the text and the subtitle. Rebinding from a check to icons
 * hides the CheckBox, and binding a checked item must not fire the click listener. texts walks the
 * view tree to gather what is displayed.
 */
package com.s.kx

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemedListItemTest {
    /**
     * Collects TextViews depth first in child order. CheckBox extends TextView, so check boxes are
     * included, and the icons test relies on that.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheItemWithItsSubtitleBelowAndHidesWithoutOne() {
        val view = ThemedListItem(ApplicationProvider.getApplicationContext())
        // A fresh view has no item and starts GONE.
        assertEquals(View.GONE, view.visibility)

        view.item = ListItems.ListItemModel(
            ListItems.TextInfo(text = "Visa 4242", subtitle = "Expires 12/30", location = ListItems.TextLocation.BELOW)
        )

        assertEquals(View.VISIBLE, view.visibility)
        // Only visible, non-empty texts count, so hidden or blank placeholders are ignored. With
        // BELOW, the text is expected first and the subtitle second.
        val shown = texts(view).filter { it.visibility == View.VISIBLE && it.text.isNotEmpty() }.map { it.text.toString() }
        assertEquals(listOf("Visa 4242", "Expires 12/30"), shown)

        // Setting null hides the whole view again.
        view.item = null
        assertTrue(view.visibility == View.GONE)
    }

    @Test
    fun hidesTheCheckBoxWhenIconsReplaceTheCheck() {
        val view = ThemedListItem(ApplicationProvider.getApplicationContext())
        view.item = ListItems.ListItemModel(ListItems.TextInfo(text = "Visa 4242"), trailingContent = ListItems.TrailingContent.CheckContent(true))

        // The second bind replaces CheckContent with IconsContent on the same view, so the
        // CheckBox shown by the first bind must now be hidden.
        view.item = ListItems.ListItemModel(ListItems.TextInfo(text = "Visa 4242"), trailingContent = ListItems.TrailingContent.IconsContent())

        assertEquals(View.GONE, texts(view).filterIsInstance<CheckBox>().single().visibility)
    }

    @Test
    fun bindingACheckedItemReportsNoCheck() {
        val view = ThemedListItem(ApplicationProvider.getApplicationContext())
        val checks = mutableListOf<Boolean>()
        // The listener records only the checked flag; its first two arguments are null.
        view.setItemClickListener(null, null) { _, checked -> checks += checked }

        view.item = ListItems.ListItemModel(ListItems.TextInfo(text = "Visa 4242"), trailingContent = ListItems.TrailingContent.CheckContent(true))

        // Setting the check state from the model must not be reported as though the user had
        // clicked.
        assertEquals(emptyList<Boolean>(), checks)
    }
}
