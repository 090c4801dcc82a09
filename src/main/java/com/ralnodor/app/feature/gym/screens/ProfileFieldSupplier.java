/*
 * Supplies the starting value for one profile field, chosen by variant, and returns what c_2.C
 * gives for it. Variants 0 to 3 yield the first name, last name, phone and age as strings, and
 * fall back to "" when the profile or the field is null. Any other variant yields the raw gender
 * value.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.data.model.RxGender;
import com.ralnodor.app.feature.gym.model.GymProfile;

import kotlin.jvm.functions.Function0;

public final class ProfileFieldSupplier implements Function0 {

    public final int variant;

    public final GymProfile profile;

    public ProfileFieldSupplier(GymProfile profile, int variant) {
        this.variant = variant;
        this.profile = profile;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                GymProfile gymProfile = this.profile;
                String firstName;
                return androidx.compose.runtime.c_2.C(((gymProfile == null || (firstName = gymProfile.getFirstName()) == null) ? "" : firstName));
            }
            case 1: {
                GymProfile gymProfile = this.profile;
                String lastName;
                return androidx.compose.runtime.c_2.C(((gymProfile == null || (lastName = gymProfile.getLastName()) == null) ? "" : lastName));
            }
            case 2: {
                GymProfile gymProfile = this.profile;
                String phone;
                return androidx.compose.runtime.c_2.C(((gymProfile == null || (phone = gymProfile.getPhone()) == null) ? "" : phone));
            }
            case 3: {
                GymProfile gymProfile = this.profile;
                Integer age;
                // The age is turned into text with Integer.toString, so 42 becomes "42"; a missing
                // age becomes "".
                String ageText = (gymProfile == null || (age = gymProfile.getAge()) == null) ? null : age.toString();
                return androidx.compose.runtime.c_2.C(((ageText != null ? ageText : "")));
            }
            default: {
                GymProfile gymProfile = this.profile;
                RxGender rxGender;
                // Unlike the other fields, a missing profile or gender yields null rather than "".
                return androidx.compose.runtime.c_2.C((gymProfile != null && (rxGender = gymProfile.getRxGender()) != null) ? rxGender.getRaw() : null);
            }
        }
    }
}
