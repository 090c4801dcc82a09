/*
 * A Comparator whose behaviour is chosen by kind. Kind 0 orders buttons within a toggle group.
 * Kinds 1 and 2 call the stored sort object and unbox its Number result. Any other kind passes the
 * stored source to PerformanceLayout.compareByFunction.
 */
package ui;

import app.callbacks.PerformanceSource;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.ralnodor.app.feature.prs.model.PerformanceLayout;

import java.util.Comparator;

public final class OrderingComparator implements Comparator {

	public OrderingComparator(Object context, int kind) {
		this.kind = kind;
		this.source = context;
	}

	public final int kind;
	public final Object source;

	@Override
	public final int compare(Object o1, Object o2) {

		switch (kind) {
		case 0: {
			MaterialButton button1 = (MaterialButton) o1;
			MaterialButton button2 = (MaterialButton) o2;
			// For kind 0, the source must be a MaterialButtonToggleGroup, or this cast throws
			// ClassCastException.
			ViewGroup source = (MaterialButtonToggleGroup) this.source;
			// Unchecked buttons sort first, then unpressed before pressed, then by position
			// in the group.
			int compare = Boolean.valueOf(button1.isChecked()).compareTo(button2.isChecked());
			// Boolean.compareTo puts false before true. For example, two checked, unpressed
			// buttons at child indexes 3 and 1 fall through to the index test, which returns 1, so
			// the button at index 1 sorts first.
			if (compare == 0) {
				compare = Boolean.valueOf(button1.isPressed()).compareTo(button2.isPressed());
				if (compare == 0) {
					compare = Integer.compare(source.indexOfChild(button1), source.indexOfChild(button2));
				}
			}
			return compare;
		}
		case 1:
			// The source must be this sort type. Its result is narrowed with Number.intValue.
			return ((Number) ((com.ralnodor.app.data.model.BlockScoreSortComparator) source).invoke(o1, o2)).intValue();
		case 2:
			return ((Number) ((com.ralnodor.app.data.model.BlockScoreSortComparator) source).invoke(o1, o2)).intValue();
		default:
			return PerformanceLayout.compareByFunction((PerformanceSource) source, o1, o2);
		}

	}

}
