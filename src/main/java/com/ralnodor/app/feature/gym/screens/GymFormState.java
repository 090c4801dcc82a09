/*
 * Holds four MutableState values created in the constructor by c_2.C. nameState, selectedState and
 * flagState start from Boolean.FALSE, and dateState starts from null.
 */
package com.ralnodor.app.feature.gym.screens;

public final class GymFormState {
    public final androidx.compose.runtime.MutableState nameState;
    public final androidx.compose.runtime.MutableState selectedState;
    public final androidx.compose.runtime.MutableState flagState;
    public final androidx.compose.runtime.MutableState dateState;

    public GymFormState() {
        Boolean value = Boolean.FALSE;
        nameState = androidx.compose.runtime.c_2.C(value);
        selectedState = androidx.compose.runtime.c_2.C(value);
        flagState = androidx.compose.runtime.c_2.C(value);
        dateState = androidx.compose.runtime.c_2.C(null);
    }

    /**
     * setFlag boxes z and stores it in selectedState.
     */
    public final void setFlag(boolean z) {
        this.selectedState.setValue(Boolean.valueOf(z));
    }
}
