/*
 * Saved view state that adds one checked flag after the parent's state. The flag is written to the
 * parcel as an int and read back in the same order.
 */
package ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;
import savedstate.StateCreator;

public final class CheckableSavedState extends AbsSavedState {
	public static final Parcelable.Creator<CheckableSavedState> CREATOR = new StateCreator(2);
	public boolean checked;

	public CheckableSavedState(Parcelable superState) {
		super(superState);
	}

	public CheckableSavedState(Parcel in, ClassLoader loader) {
		super(in, loader);
		if (loader == null) {
			loader = CheckableSavedState.class.getClassLoader();
		}
		// The flag is read after super so it follows the parent's data. Any stored value other
		// than 1 reads as false.
		this.checked = in.readInt() == 1;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(this.checked ? 1 : 0);
	}
}
