/*
 * Builds a fixed set of sample social data once, in the static initializer: TV callouts and
 * challenges, one published workout with three items in one block, six chat posts and two
 * connected TVs. Dates and timestamps come from the clock at class load, so they are relative to
 * that moment and do not advance afterwards. The two helper methods map a bit mask onto optional
 * arguments; makePost builds every post, and each post's mask decides which given arguments are
 * kept.
 */
package com.ralnodor.app.feature.social;

import com.ralnodor.app.feature.social.data.CalloutSide;
import com.ralnodor.app.feature.social.data.CalloutStatus;
import com.ralnodor.app.feature.social.data.ConnectedTV;
import com.ralnodor.app.feature.social.data.PublishedWorkout;
import com.ralnodor.app.feature.social.data.TVCallout;
import com.ralnodor.app.feature.social.data.TVChallenge;
import com.ralnodor.app.feature.social.data.TVChallengePlace;
import com.ralnodor.app.feature.social.data.TVChallenges;
import com.ralnodor.app.feature.social.data.TVPart;
import com.ralnodor.app.feature.social.data.TVScreenName;
import com.ralnodor.app.feature.social.data.WorkoutPayload;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

public final class SocialSampleData {
    /**
     * Six ChatMessage values with ids m1 to m6, each created through makePost.
     */
    public static final List posts;
    public static final List connectedTvs;
    /**
     * Combines the five callouts with the two challenges built below.
     */
    public static final TVChallenges tvChallenges;
    public static final PublishedWorkout publishedWorkout;

    static {
        // Only passed to makePost, which never reads it.
        SocialSampleData sampleData = new SocialSampleData();
        // Each callout has a status string, and only the beaten and held ones carry a value in the
        // sixth position.
        List group = kotlin.collections.CollectionsKt.listOf(
            new TVCallout("k1", "Marcus B.", "Cole C.", "Back Squat 1RM", "315 lb", null, "open", null, null),
            new TVCallout("k2", "Priya D.", "Ava T.", "Fran", "3:42", null, "accepted", null, null),
            new TVCallout("k3", "Diego R.", "Jordan B.", "Bear Complex", "11:02", "10:59", "beaten", null, null),
            new TVCallout("k4", "Lena K.", "Sam F.", "Deadlift 1RM", "285 lb", "275 lb", "held", null, null),
            new TVCallout("k5", "Noah P.", "Marcus B.", "Grace", "2:58", null, "expired", null, null)
        );
        
        // ISO yyyy-MM-dd text for three days after class load; the second challenge uses nine
        // days.
        String expiresAt1 = LocalDate.now().plusDays(3L).toString();
        // Places run 1 to 5 in list order, matching the falling scores.
        List rankings1 = kotlin.collections.CollectionsKt.listOf(
            new TVChallengePlace("Diego R.", "410 burpees", 1),
            new TVChallengePlace("Jordan B.", "365 burpees", 2),
            new TVChallengePlace("Ava T.", "300 burpees", 3),
            new TVChallengePlace("Priya D.", "260 burpees", 4),
            new TVChallengePlace("Sam F.", "190 burpees", 5)
        );
        
        String expiresAt2 = LocalDate.now().plusDays(9L).toString();
        List rankings2 = kotlin.collections.CollectionsKt.listOf(
            new TVChallengePlace("Marcus B.", "325 lb", 1),
            new TVChallengePlace("Cole C.", "315 lb", 2)
        );
        
        // The second challenge passes null where the first has its description.
        List items = kotlin.collections.CollectionsKt.listOf(
            new TVChallenge("c1", "Burpee week", "Add your burpees each day.", null, expiresAt1, rankings1, 8, null),
            new TVChallenge("c2", "Back squat 315 club", null, null, expiresAt2, rankings2, 12, null)
        );
        
        tvChallenges = new TVChallenges(group, items);
        publishedWorkout = new PublishedWorkout(
            "5f1e9c40-0000-4000-a000-0000000000d1",
            "5f1e9c40-0000-4000-a000-000000000001",
            "Bear Complex",
            "Bar stays in your hands for the whole set. Scale the load, not the movement.",
            LocalDate.now().toString(),
            1,
            new WorkoutPayload(
                1,
                "Bear Complex",
                "",
                kotlin.collections.CollectionsKt.emptyList(),
                kotlin.collections.CollectionsKt.listOf(
                    new WorkoutPayload.ItemPayload("", "Power Clean", "main", 0, 5, 1, null, 135.0, null, null, "lb", null, null, null, "", null, "5f1e9c40-0000-4000-a000-0000000000b1"),
                    new WorkoutPayload.ItemPayload("", "Front Squat", "main", 1, 5, 1, null, 135.0, null, null, "lb", null, null, null, "", null, "5f1e9c40-0000-4000-a000-0000000000b1"),
                    new WorkoutPayload.ItemPayload("", "Push Press", "main", 2, 5, 2, null, 135.0, null, null, "lb", null, null, null, "", null, "5f1e9c40-0000-4000-a000-0000000000b1")
                ),
                kotlin.collections.CollectionsKt.listOf(
                    new WorkoutPayload.BlockPayload("5f1e9c40-0000-4000-a000-0000000000b1", "WOD", 0, "time")
                )
            ),
            kotlin.collections.CollectionsKt.listOf("Everyone"),
            "Alex Rivera",
            LocalDate.now().minusDays(1L).atStartOfDay(ZoneId.systemDefault()).toInstant().toString(),
            null,
            null,
            null,
            null,
            null,
            null
        );
        
        // The last argument is the mask. 208 (128+64+16) resets kind to text, embed to null and
        // mine to false but keeps the coach role. 240 also sets the role to member. 224 keeps mine
        // true. 48 keeps the callout embed and its kind.
        posts = kotlin.collections.CollectionsKt.listOf(
            makePost(sampleData, 1, "Dana K.", "Bear Complex today. Scale the load, keep the bar moving.", 190L, false, "coach", null, null, 208),
            makePost(sampleData, 2, "Priya D.", "That last round was rough", 95L, false, null, null, null, 240),
            makePost(sampleData, 3, "Priya D.", "Who’s in tomorrow?", 94L, false, null, null, null, 240),
            makePost(sampleData, 4, "Jordan B.", "Seven rounds unbroken or it doesn’t count", 90L, true, null, null, null, 224),
            makePost(sampleData, 5, "Marcus B.", "", 38L, false, null, new com.ralnodor.app.feature.social.data.OfCallout(new com.ralnodor.app.feature.social.data.Callout("k1", "Marcus B.", "Jordan B.", "Bear Complex", "10:12", CalloutStatus.Open, null, CalloutSide.Target)), "callout", 48),
            makePost(sampleData, 6, "Ava T.", "Doing it at 6. See you there", 12L, false, null, null, null, 240)
        );
        
        // Two and five minutes before class load, as UTC instant strings.
        String seenAt1 = Instant.now().minusSeconds(120L).toString();
        String seenAt2 = Instant.now().minusSeconds(300L).toString();
        // The first TV gets a layout built from all TVPart entries plus a Callouts list; the
        // second uses the default layout and the Board screen name.
        connectedTvs = kotlin.collections.CollectionsKt.listOf(
            new ConnectedTV("5f1e9c40-0000-4000-a000-0000000000e1", "Front TV", "5f1e9c40-0000-4000-a000-0000000000a1", "CrossFit AM", false, null, seenAt1, true, new com.ralnodor.app.feature.social.data.TVLayout(TVPart.getEntries(), kotlin.collections.CollectionsKt.listOf(TVPart.Callouts), com.ralnodor.app.feature.social.data.TVWorkoutStyle.Color, true), null),
            new ConnectedTV("5f1e9c40-0000-4000-a000-0000000000e2", "Lobby", null, "Everyone", false, null, seenAt2, false, com.ralnodor.app.feature.social.data.TVLayout.Companion.getDEFAULT(), TVScreenName.Board)
        );
    }

    // Bits set in mask replace the matching optional arguments with their defaults.
    public static WorkoutPayload.ItemPayload makeItemPayload(
        String name, String prescription, int index, int sets, int reps, Double signedLoad, String blockId, String itemType, Integer repCount, String notes, int mask
    ) {
        // Bit 128 clears the item type; for example mask 384 sets both this bit and bit 256.
        String processedItemType = (mask & 128) != 0 ? null : itemType;
        // Bit 256 clears the rep count, and the "time" field below is set only while a rep count
        // survives, so mask 384 leaves both null.
        Integer processedRepCount = (mask & 256) != 0 ? null : repCount;
        
        // Bit 32 clears the load, bit 64 the block id and bit 512 the notes, so mask 96 drops load
        // and block id but keeps notes.
        return new WorkoutPayload.ItemPayload(
            "", name, prescription, index, sets, reps, null,
            (mask & 32) != 0 ? null : signedLoad,
            null, null, "lb",
            (mask & 512) != 0 ? null : notes,
            processedRepCount != null ? "time" : null,
            processedRepCount, "",
            (mask & 64) != 0 ? null : blockId,
            processedItemType
        );
    }

    // Bits set in mask replace the matching optional arguments with their defaults.
    public static com.ralnodor.app.feature.social.data.ChatMessage makePost(
        SocialSampleData sampleData, int index, String author, String text, long minutesAgo, boolean mine, String role, com.ralnodor.app.feature.social.data.OfCallout embed, String kind, int mask
    ) {
        // Bit 16 forces mine to false, 32 sets the role to member, 64 the embed to null and 128
        // the kind to text; mask 0 keeps every argument.
        boolean processedMine = (mask & 16) != 0 ? false : mine;
        String processedRole = (mask & 32) != 0 ? "member" : role;
        com.ralnodor.app.feature.social.data.OfCallout processedEmbed = (mask & 64) != 0 ? null : embed;
        String processedKind = (mask & 128) != 0 ? "text" : kind;
        
        // Minutes become seconds before subtracting, so 190 minutes is 11400 seconds; the same
        // string fills both timestamp fields.
        String createdAt = Instant.now().minusSeconds(minutesAgo * 60).toString();
        // Ids are m plus the index, such as m5; the author id is null for a post marked mine and
        // otherwise is p- followed by the author name.
        return new com.ralnodor.app.feature.social.data.ChatMessage(
            "m" + index,
            createdAt,
            createdAt,
            processedKind,
            text,
            processedMine ? null : "p-".concat(author),
            author,
            processedRole,
            processedMine,
            false,
            processedEmbed
        );
    }
}
