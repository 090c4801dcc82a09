/*
 * Groups the option screen's labels; the two data classes pass their string to TextLabel with the
 * resource id.
 */
package com.s.kv

import com.s.common.TextLabel
import com.stripe.cots.R

class OptionLabels {
    data object Header : TextLabel(R.string.message_choose_an_option)
    data class CardAmount(private val amount: String) : TextLabel(R.string.card_amount, amount)
    data class SelectionOption(private val selection: String) : TextLabel(R.string.selection_option, selection)
}
