/*
 * Runs one action for a collection item when invoked, chosen by caseId. Ids 0, 1 and 2 clear
 * answerState and launch a retry, cash or write-off work object built from collectionId and item;
 * any other id trims the text in answerState and launches a note action with it. Every branch goes
 * through CollectionsScreensKt.launchAction with the same scope, amount, date, asking and visible
 * states plus a label string, and returns Unit.
 */
package com.ralnodor.app.feature.gym.collections;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class CollectionAnswerAction implements Function0 {

    /**
     * Holds the typed answer; read by the note branch and set to null by the other three before
     * their launch.
     */
    public final MutableState answerState;
    public final String collectionId;
    public final CollectionItem item;
    public final CoroutineScope scope;
    public final MutableState amountState;
    public final MutableState dateState;
    public final MutableState askingState;
    public final MutableState visibleState;

    /**
     * 0 retry, 1 cash, 2 write-off, anything else note.
     */
    public final int caseId;

    /**
     * Stores references to the given states, so writes through them here change the same
     * MutableState objects the caller holds.
     */
    public CollectionAnswerAction(MutableState answerState, String collectionId, CollectionItem item,
                                  CoroutineScope scope, MutableState amountState,
                                  MutableState dateState, MutableState askingState,
                                  MutableState visibleState, int caseId) {
        this.caseId = caseId;
        this.answerState = answerState;
        this.collectionId = collectionId;
        this.item = item;
        this.scope = scope;
        this.amountState = amountState;
        this.dateState = dateState;
        this.askingState = askingState;
        this.visibleState = visibleState;
    }

    @Override
    public Object invoke() {
        int caseId = this.caseId;
        switch (caseId) {
            case 0 -> {
                // Cleared first, so the answer is already null when launchAction starts the work.
                answerState.setValue(null);
                CollectionsRpc rpcClient = CollectionsRpc.INSTANCE;
                CollectionItem item = this.item;
                String selectedId = this.collectionId;
                RetryInvoiceWork obj = new RetryInvoiceWork(
                        selectedId, item,
                        null);
                CoroutineScope scope = this.scope;
                String id = this.collectionId;
                MutableState visibleState = this.visibleState;
                // The label string travels with the work object, which carries the collection id
                // and item.
                CollectionsScreensKt.launchAction(scope, amountState, dateState, askingState, id, visibleState,
                        "retry", obj);
                return Unit.INSTANCE;
            }
            case 1 -> {
                answerState.setValue(null);
                CollectionsRpc rpcClient = CollectionsRpc.INSTANCE;
                CollectionItem item = this.item;
                String selectedId = this.collectionId;
                MarkPaidWork obj = new MarkPaidWork(
                        selectedId, item,
                        null);
                CoroutineScope scope = this.scope;
                String id = this.collectionId;
                MutableState visibleState = this.visibleState;
                CollectionsScreensKt.launchAction(scope, amountState, dateState, askingState, id, visibleState,
                        "cash", obj);
                return Unit.INSTANCE;
            }
            case 2 -> {
                answerState.setValue(null);
                CollectionsRpc rpcClient = CollectionsRpc.INSTANCE;
                CollectionItem item = this.item;
                String selectedId = this.collectionId;
                // Same shape as the retry and cash branches; only the work type and label differ.
                WriteOffWork obj = new WriteOffWork(
                        selectedId,
                        item, null);
                CoroutineScope scope = this.scope;
                String id = this.collectionId;
                MutableState visibleState = this.visibleState;
                CollectionsScreensKt.launchAction(scope, amountState, dateState, askingState, id, visibleState,
                        "write-off", obj);
                return Unit.INSTANCE;
            }
            default -> {
                // Requires a non-null String in answerState; surrounding whitespace is dropped, so
                // "  paid late " becomes "paid late".
                String answer = StringsKt.trim((String) answerState.getValue()).toString();
                CollectionsRpc rpcClient = CollectionsRpc.INSTANCE;
                CollectionItem item = this.item;
                String selectedId = this.collectionId;
                // Here the work object also receives the client, the trimmed text and answerState
                // itself, and answerState is not cleared before the launch.
                CollectionsScreensKt$CollectionItemScreen$3$2$1$8$2$1$1 obj = new CollectionsScreensKt$CollectionItemScreen$3$2$1$8$2$1$1(
                        rpcClient, selectedId,
                        item, answer, answerState, null);
                CoroutineScope scope = this.scope;
                String id = this.collectionId;
                MutableState visibleState = this.visibleState;
                CollectionsScreensKt.launchAction(scope, amountState, dateState, askingState, id, visibleState, "note",
                        obj);
                return Unit.INSTANCE;
            }
        }
    }
}
