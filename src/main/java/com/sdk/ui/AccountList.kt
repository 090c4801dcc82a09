package com.sdk.ui

/**
 * A list of accounts; a click on an item is handed on with the item and a result code.
 */
object AccountList {

    /** One account row of the list. */
    class AccountItem(@JvmField val account: Any?)

    fun interface OnAccountClickListener {
        fun onItemClick(info: AccountItem, resultInfo: Int)
    }

    /** Listener the list hands its item clicks to; none until one is set. */
    @JvmField
    var listener: OnAccountClickListener? = null

    @JvmStatic
    fun dispatchItemClick(info: AccountItem, resultInfo: Int) {
        listener?.onItemClick(info, resultInfo)
    }

    /** Actions on an account item, handed to their own listener. */
    object AccountActions {
        @JvmField
        var listener: OnAccountClickListener? = null

        @JvmStatic
        fun dispatchItemClick(info: AccountItem, resultInfo: Int) {
            listener?.onItemClick(info, resultInfo)
        }
    }
}
