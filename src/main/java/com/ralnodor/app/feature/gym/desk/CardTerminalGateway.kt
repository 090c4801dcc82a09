package com.ralnodor.app.feature.gym.desk

import android.content.Context

/** The card terminal as the sale screens reach it; each call hands on to [DeskTerminal]. */
class CardTerminalGateway private constructor() {

    /** Connects a reader of [kind] for [readerId]. */
    suspend fun ready(context: Context, readerId: String, kind: ReaderKind) = DeskTerminal.ready(context, readerId, kind)

    /** Takes the payment on the reader; [useTestCard] tells a simulated reader to approve or decline. */
    suspend fun take(paymentIntentId: String, useTestCard: Boolean? = null) = DeskTerminal.take(paymentIntentId, useTestCard)

    companion object {
        val instance = CardTerminalGateway()
    }
}
