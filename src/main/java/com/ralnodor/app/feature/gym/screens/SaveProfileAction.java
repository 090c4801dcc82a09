/*
 * Builds a GymProfileDraft from the current contents of a profile form and hands it to the onSave
 * callback. Text fields are read from Compose state at invoke time. The gym id, age and gender are
 * fixed when the action is created.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.data.model.RxGender;

import app.gym.model.GymProfileDraft;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SaveProfileAction implements Function0 {

    public final Function1 onSave;

    public final String gymId;

    public final Integer age;

    public final RxGender rxGender;

    public final androidx.compose.runtime.MutableState firstNameState;

    public final androidx.compose.runtime.MutableState lastNameState;

    public final androidx.compose.runtime.MutableState phoneState;

    public final androidx.compose.runtime.MutableState notesState;

    public SaveProfileAction(Function1 onSave, String gymId, Integer age, RxGender rxGender, androidx.compose.runtime.MutableState firstNameState, androidx.compose.runtime.MutableState lastNameState, androidx.compose.runtime.MutableState phoneState, androidx.compose.runtime.MutableState notesState) {
        this.onSave = onSave;
        this.gymId = gymId;
        this.age = age;
        this.rxGender = rxGender;
        this.firstNameState = firstNameState;
        this.lastNameState = lastNameState;
        this.phoneState = phoneState;
        this.notesState = notesState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 onSave = this.onSave;
        String gymId = this.gymId;
        // Each text state is cast to String and trimmed, so "  Ann " is saved as "Ann". First and
        // last names stay as empty strings when blank.
        String firstName = StringsKt.trim((String) this.firstNameState.getValue()).toString();
        String lastName = StringsKt.trim((String) this.lastNameState.getValue()).toString();
        String phone = StringsKt.trim((String) this.phoneState.getValue()).toString();
        // A blank phone field becomes null, and that value goes in the draft's fourth argument.
        String email = phone.length() == 0 ? null : phone;
        String notes = StringsKt.trim((String) this.notesState.getValue()).toString();
        // Notes follow the same rule: text that is blank after trimming becomes null.
        GymProfileDraft draft = new GymProfileDraft(gymId, firstName, lastName, email, notes.length() == 0 ? null : notes, this.age, this.rxGender);
        onSave.invoke(draft);
        return Unit.INSTANCE;
    }
}
