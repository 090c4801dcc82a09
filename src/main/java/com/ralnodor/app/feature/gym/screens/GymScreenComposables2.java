package com.ralnodor.app.feature.gym.screens;

/**
 * Holds shared wrappers that are built once, when the class loads.
 */
public abstract class GymScreenComposables2 {
    public static final androidx.compose.runtime.internal.a_2 topBarLambda;

    public static final androidx.compose.runtime.internal.a_2 bulkInviteSheetLambda;

    public static final androidx.compose.runtime.internal.a_2 entryMutedTextLambda;

    static {
        LeaderboardTarget topBar = LeaderboardTarget.topBar;
        topBarLambda = new androidx.compose.runtime.internal.a_2(topBar, false, 342798874);
        // The content wrapper is reachable from no field in this class. Only the top bar,
        // bulk-invite sheet and muted-text wrappers are.
        LeaderboardTarget content = LeaderboardTarget.content;
        // Created but not kept.
        new androidx.compose.runtime.internal.a_2(content, false, -593053302);
        GymSheetLambda bulkInviteSheet = GymSheetLambda.BulkInviteSheet;
        bulkInviteSheetLambda = new androidx.compose.runtime.internal.a_2(bulkInviteSheet, false, -1799219854);
        GymSheetLambda entryMutedText = GymSheetLambda.EntryMutedText;
        entryMutedTextLambda = new androidx.compose.runtime.internal.a_2(entryMutedText, false, -692507105);
    }
}
