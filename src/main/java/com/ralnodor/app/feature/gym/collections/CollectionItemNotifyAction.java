/*
 * A no-argument callback bound to one gym id, collection item, coroutine scope and four state
 * holders. Invoking it hands all of these to CollectionsScreensKt.launchAction, together with an
 * action label and a block built over CollectionsRpc.INSTANCE, the gym id and the item. The
 * variant decides which label and block are sent: 0 gives "remind" and any other value gives
 * "follow". Nothing runs at construction, so the captured item and states are read only when the
 * callback fires.
 */
package com.ralnodor.app.feature.gym.collections;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class CollectionItemNotifyAction implements Function0 {
    /**
     * Chosen once at construction; a third action would need its own case ahead of default, since
     * every value other than 0 already means "follow".
     */
    public final int variant;
    public final String gymId;
    public final CollectionItem item;
    public final CoroutineScope scope;
    public final MutableState busyState;
    public final MutableState errorState;
    public final MutableState messageState;
    public final MutableState resultState;

    public CollectionItemNotifyAction(String str, CollectionItem collectionItem, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.variant = i;
        this.gymId = str;
        this.item = collectionItem;
        this.scope = coroutineScope;
        this.busyState = mutableState;
        this.errorState = mutableState2;
        this.messageState = mutableState3;
        this.resultState = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                String str = this.gymId;
                CollectionItem collectionItem = this.item;
                CoroutineScope coroutineScope = this.scope;
                MutableState mutableState = this.busyState;
                MutableState mutableState2 = this.errorState;
                MutableState mutableState3 = this.messageState;
                MutableState mutableState4 = this.resultState;
                // The four states are passed in field order, with the gym id between the message
                // and result states. They all share the MutableState type, so a swapped pair would
                // still compile but route updates to the wrong holder.
                CollectionsScreensKt.launchAction(coroutineScope, mutableState, mutableState2, mutableState3, str, mutableState4, "remind", new CollectionsScreensKt$CollectionItemScreen$3$2$1$5$1$2$1$1(CollectionsRpc.INSTANCE, str, collectionItem, null));
                return Unit.INSTANCE;
            default:
                String str2 = this.gymId;
                CollectionItem collectionItem2 = this.item;
                CoroutineScope coroutineScope2 = this.scope;
                MutableState mutableState5 = this.busyState;
                MutableState mutableState6 = this.errorState;
                MutableState mutableState7 = this.messageState;
                MutableState mutableState8 = this.resultState;
                // This is the same call as the variant 0 branch, apart from the "follow" label and
                // the block class built for it.
                CollectionsScreensKt.launchAction(coroutineScope2, mutableState5, mutableState6, mutableState7, str2, mutableState8, "follow", new CollectionsScreensKt$CollectionItemScreen$3$2$1$6$1$3$1$1(CollectionsRpc.INSTANCE, str2, collectionItem2, null));
                return Unit.INSTANCE;
        }
    }
}
