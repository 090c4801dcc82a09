/*
 * Orders gym records for sorting. Variant 1 compares GymWaiverDocument items by their sort order,
 * and every other variant compares GymRosterEntry items by the last name on their profile. The
 * variant chooses the cast, so a comparator built for one type throws ClassCastException when
 * given the other.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.model.GymProfile;
import com.ralnodor.app.feature.gym.model.GymWaiverDocument;

import app.gym.model.GymRosterEntry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class GymSortComparator implements Comparator {

    public final int variant;

    public GymSortComparator(int variant) {
        this.variant = variant;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.variant) {
            case 0: {
                GymProfile leftProfile = ((GymRosterEntry) left).getProfile();
                String last = "";
                String lastName;
                // A missing profile or last name counts as the empty string, which sorts before
                // any non-empty name.
                if (leftProfile == null || (lastName = leftProfile.getLastName()) == null) {
                    lastName = "";
                }
                GymProfile rightProfile = ((GymRosterEntry) right).getProfile();
                String otherLastName;
                if (rightProfile != null && (otherLastName = rightProfile.getLastName()) != null) {
                    last = otherLastName;
                }
                // compareValues uses String.compareTo, so ordering is case-sensitive: "Zed" comes
                // before "adams". An empty name against "Adams" gives a negative result.
                return ComparisonsKt.compareValues(lastName, last);
            }
            case 1:
                // If either sort order is null, compareValues places it before any non-null value.
                return ComparisonsKt.compareValues(((GymWaiverDocument) left).getSortOrder(), ((GymWaiverDocument) right).getSortOrder());
            // Variants 2, 3 and the default repeat the last-name comparison of variant 0.
            case 2: {
                GymProfile leftProfile = ((GymRosterEntry) left).getProfile();
                String last = "";
                String lastName;
                if (leftProfile == null || (lastName = leftProfile.getLastName()) == null) {
                    lastName = "";
                }
                GymProfile rightProfile = ((GymRosterEntry) right).getProfile();
                String otherLastName;
                if (rightProfile != null && (otherLastName = rightProfile.getLastName()) != null) {
                    last = otherLastName;
                }
                return ComparisonsKt.compareValues(lastName, last);
            }
            case 3: {
                GymProfile leftProfile = ((GymRosterEntry) left).getProfile();
                String last = "";
                String lastName;
                if (leftProfile == null || (lastName = leftProfile.getLastName()) == null) {
                    lastName = "";
                }
                GymProfile rightProfile = ((GymRosterEntry) right).getProfile();
                String otherLastName;
                if (rightProfile != null && (otherLastName = rightProfile.getLastName()) != null) {
                    last = otherLastName;
                }
                return ComparisonsKt.compareValues(lastName, last);
            }
            default: {
                GymProfile leftProfile = ((GymRosterEntry) left).getProfile();
                String last = "";
                String lastName;
                if (leftProfile == null || (lastName = leftProfile.getLastName()) == null) {
                    lastName = "";
                }
                GymProfile rightProfile = ((GymRosterEntry) right).getProfile();
                String otherLastName;
                if (rightProfile != null && (otherLastName = rightProfile.getLastName()) != null) {
                    last = otherLastName;
                }
                return ComparisonsKt.compareValues(lastName, last);
            }
        }
    }
}
