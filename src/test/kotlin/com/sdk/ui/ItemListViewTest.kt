/*
 * Checks that ItemListView reports the item a row was showing when tapped, even when setItems has
 * just been given a new list that has not been laid out yet.
 */
package com.sdk.ui

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItemListViewTest {
    @Test
    fun aTapBeforeTheNewListShowsGivesTheRowShown() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ItemListView(activity)
        activity.setContentView(view)
        val clicked = mutableListOf<String>()
        view.setItemClickListener { item, _ -> clicked += item.textInfo.text }
        view.setItems(listOf(ItemListView.Item(text = "Visa 4242")))
        // Idling lets the first list, with its single row, lay out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The looper is not idled after the new list, so the RecyclerView's first child still
        // shows the old row. The click must report that row's text, not the new list's first item.
        view.setItems(listOf(ItemListView.Item(text = "Amex 0005"), ItemListView.Item(text = "Visa 4242")))
        (view.getChildAt(0) as RecyclerView).getChildAt(0).performClick()

        assertEquals(listOf("Visa 4242"), clicked)
    }
}
