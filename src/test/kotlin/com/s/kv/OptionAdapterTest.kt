/*
 * Exercises OptionAdapter under Robolectric. setOptions fills the rows, and onBindViewHolder puts
 * an option's resolved label and a position-based content description on the row's button. select
 * reports the chosen OptionItem through onSelect. A click on a holder that was never bound to any
 * row must report nothing.
 */
package com.s.kv

import android.widget.Button
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OptionAdapterTest {

    @Test
    fun optionsShowTheirLabelsAndTheClickedRowIsSelected() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val adapter = OptionAdapter()
        val picked = mutableListOf<OptionItem>()
        // onSelect collects every reported item, so the assertions can check both what was picked
        // and that nothing was.
        adapter.onSelect = { picked += it }
        val options = listOf(
            OptionItem.Application(OptionLabels.CardAmount("$5.00"), 0),
            OptionItem.Application(OptionLabels.SelectionOption("Debit"), 1)
        )
        adapter.setOptions(options)
        assertEquals(2, adapter.itemCount)

        // The 0 here is the view type; the same holder is then bound to row 1.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 1)
        val button = holder.binding.root as Button
        assertEquals("Debit", button.text.toString())
        // The description is item_button followed by the bound position, 1 here.
        assertEquals("item_button1", button.contentDescription)
        // CardAmount resolves through a string resource formatted with the amount, while
        // SelectionOption's text shows as given.
        assertEquals(context.getString(com.stripe.cots.R.string.card_amount, "$5.00"),
            OptionLabels.CardAmount("$5.00").resolve(context))

        // select(1) reports options[1], the Debit row, exactly once.
        adapter.select(1)
        assertEquals(listOf<OptionItem>(options[1]), picked)
    }

    @Test
    fun aTapOnARowNoLongerInTheListSelectsNothing() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val adapter = OptionAdapter()
        val picked = mutableListOf<OptionItem>()
        adapter.onSelect = { picked += it }
        adapter.setOptions(listOf(OptionItem.Application(OptionLabels.SelectionOption("Debit"), 0)))

        // A holder that no list shows (its row was just taken away) has no position.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        // The click goes to the button itself, and picked must stay empty.
        holder.binding.optionButton.performClick()
        assertEquals(emptyList<OptionItem>(), picked)
    }
}
