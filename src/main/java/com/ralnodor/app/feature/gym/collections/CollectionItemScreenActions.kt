package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation

// The collection item screen's actions as its decompiled handlers build them (CollectionAnswerAction's
// note, CollectionItemNotifyAction): each runs one action on [item] of gym [gymId] and gives back its
// notice. Charge now, cash and write-off run on CollectionsRpc itself (CollectionAnswerAction's
// cases 0 to 2).

/** Save note: [text] goes on the collection and the draft ([note]) empties. */
class `CollectionsScreensKt$CollectionItemScreen$3$2$1$8$2$1$1`(
    private val backend: CollectionsActions,
    private val gymId: String,
    private val item: CollectionItem,
    private val text: String,
    private val note: MutableState<*>,
    completion: Continuation<*>?,
) : suspend () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? = addNoteAction(backend, gymId, item, text, note as MutableState<String>)
}

/** Send reminder. */
class `CollectionsScreensKt$CollectionItemScreen$3$2$1$5$1$2$1$1`(
    private val backend: CollectionsActions,
    private val gymId: String,
    private val item: CollectionItem,
    completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = sendReminderAction(backend, gymId, item)
}

/** Clear the follow-up date. */
class `CollectionsScreensKt$CollectionItemScreen$3$2$1$6$1$3$1$1`(
    private val backend: CollectionsActions,
    private val gymId: String,
    private val item: CollectionItem,
    completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = clearFollowUpAction(backend, gymId, item)
}

/** Charge now: the payment is tried again with the card or bank on file. */
class RetryInvoiceWork(
    private val gymId: String,
    private val item: CollectionItem,
    completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = retryInvoiceAction(CollectionsRpc, gymId, item)
}

/** Mark paid in cash. */
class MarkPaidWork(
    private val gymId: String,
    private val item: CollectionItem,
    completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = markPaidAction(CollectionsRpc, gymId, item)
}

/** Write off. */
class WriteOffWork(
    private val gymId: String,
    private val item: CollectionItem,
    completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = writeOffAction(CollectionsRpc, gymId, item)
}
