/*
 * Builds no-argument actions over Compose state, with the constructor choosing the mode. The list
 * constructor sets mode 0, which removes one element. The MutableIntState constructor sets mode 1,
 * which plays Haptics.tick and toggles the selected index.
 */
package com.ralnodor.app.feature.gym.desk;

import com.ralnodor.app.feature.program.ui.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexActionLambda implements Function0 {
    public final int mode;
    public final int enabled;
    public final Object scope;

    public IndexActionLambda(int i, androidx.compose.runtime.MutableIntState mutableIntState) {
        this.mode = 1;
        this.enabled = i;
        this.scope = mutableIntState;
    }

    public IndexActionLambda(androidx.compose.runtime.snapshots.SnapshotStateList list, int i) {
        this.mode = 0;
        this.scope = list;
        this.enabled = i;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((androidx.compose.runtime.snapshots.SnapshotStateList) this.scope).remove(this.enabled);
                return Unit.INSTANCE;
            default:
                Haptics.tick();
                // Selecting the already selected index clears the selection.
                androidx.compose.runtime.MutableIntState intState = (androidx.compose.runtime.MutableIntState) ((androidx.compose.runtime.MutableIntState) this.scope);
                // -1 stands for no selection: with state 2 and enabled 2 the state becomes -1, and
                // with state -1 and enabled 3 it becomes 3.
                intState.setIntValue(intState.getIntValue() == this.enabled ? -1 : this.enabled);
                return Unit.INSTANCE;
        }
    }
}
