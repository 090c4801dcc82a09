/*
 * Rebuilds a saved state from a Parcel according to the kind given at construction. Kind 2 makes a
 * CheckableSavedState; every other kind throws UnsupportedOperationException from both
 * createFromParcel and newArray.
 */
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import ui.CheckableSavedState;

/**
 * R8's merge of saved-state creators (Parcelable.ClassLoaderCreator), one per kind. The tree names
 * kind 2 alone: a checkable button's saved state ({@link CheckableSavedState}).
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 2:
                return new CheckableSavedState(in, loader);
            default:
                throw new UnsupportedOperationException("saved state kind " + kind + " stands nowhere in the tree");
        }
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // The form without a loader delegates with a null loader, so both forms share one kind
        // switch.
        return createFromParcel(in, null);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 2:
                // The array is typed as CheckableSavedState[] and starts with size null slots for
                // the caller to fill.
                return new CheckableSavedState[size];
            default:
                throw new UnsupportedOperationException("saved state kind " + kind + " stands nowhere in the tree");
        }
    }
}
