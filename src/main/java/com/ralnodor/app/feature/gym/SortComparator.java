/*
 * Orders gym data by one field chosen at construction: workout block order, waiver signing time,
 * announcement or request creation time, group name or waiver document sort order. Kinds that pass
 * b before a sort newest first, and the others sort ascending. Kotlin's compareValues places null
 * before any value, so ascending orders put missing values first and descending ones put them
 * last.
 */
package com.ralnodor.app.feature.gym;

import com.ralnodor.app.data.payload.WorkoutPayload;
import com.ralnodor.app.feature.gym.model.GymAnnouncement;
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest;
import com.ralnodor.app.feature.gym.model.GymGroup;
import com.ralnodor.app.feature.gym.model.GymWaiverDocument;
import com.ralnodor.app.feature.gym.model.GymWaiverSignature;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders gym items by the field selected by $kind; swapped arguments sort descending.
public final class SortComparator implements Comparator {
    public final int $kind;

    public SortComparator(int $kind) {
        this.$kind = $kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Each case casts both arguments to its own type, so passing items of another type throws
        // ClassCastException.
        switch ($kind) {
            case 0:
                return ComparisonsKt.compareValues(((WorkoutPayload.BlockPayload)a).getOrder(), ((WorkoutPayload.BlockPayload)b).getOrder());
            case 1:
                return ComparisonsKt.compareValues(((GymWaiverSignature)b).getSignedAt(), ((GymWaiverSignature)a).getSignedAt());
            case 2:
                return ComparisonsKt.compareValues(((GymAnnouncement)b).getCreatedAt(), ((GymAnnouncement)a).getCreatedAt());
            case 3:
                return ComparisonsKt.compareValues(((GymGroup)a).getName(), ((GymGroup)b).getName());
            case 4:
                return ComparisonsKt.compareValues(((GymAnnouncementRequest)b).getCreatedAt(), ((GymAnnouncementRequest)a).getCreatedAt());
            case 5:
                return ComparisonsKt.compareValues(((GymWaiverDocument)a).getSortOrder(), ((GymWaiverDocument)b).getSortOrder());
            case 6:
                // Kind 6 repeats kind 4. Kind 7 and any value outside 0 to 7 repeat kind 1's
                // newest-signature-first order.
                return ComparisonsKt.compareValues(((GymAnnouncementRequest)b).getCreatedAt(), ((GymAnnouncementRequest)a).getCreatedAt());
            case 7:
                return ComparisonsKt.compareValues(((GymWaiverSignature)b).getSignedAt(), ((GymWaiverSignature)a).getSignedAt());
        }

        return ComparisonsKt.compareValues(((GymWaiverSignature)b).getSignedAt(), ((GymWaiverSignature)a).getSignedAt());
    }
}
