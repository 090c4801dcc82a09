/*
 * Performs a deferred action on a GymState, chosen by the kind given at construction. Kind 0 hides
 * the drop-down list's selection and requests a new layout, and any other kind may show the popup.
 */
package widget;

import android.view.View;

public final class PopupRunnable implements Runnable {
    public PopupRunnable(GymState gymState, int kind) {
        this.kind = kind;
        this.gymState = gymState;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                GymState gymState = this.gymState;
                View view = gymState.dropDownList;
                // Shows only when the list is attached, has more items than child views, and has
                // no more children than maxListItems. For example, 20 items with 5 children and a
                // maximum of 8 passes all three checks.
                if (view != null && view.isAttachedToWindow()
                        && gymState.dropDownList.getCount() > gymState.dropDownList.getChildCount() &&
                        gymState.dropDownList.getChildCount() <= gymState.maxListItems) {
                    gymState.popup.setInputMethodMode(2);
                    gymState.show();
                }
                return;
            case 0:
                GroupNavTarget groupNavTarget = this.gymState.dropDownList;
                if (groupNavTarget != null) {
                    groupNavTarget.setListSelectionHidden(true);
                    groupNavTarget.requestLayout();
                }
        }
    }

    public final int kind;
    public final GymState gymState;
}
