/*
 * Builds composable lambda instances once, in the static initializer, and keeps three of them in
 * public static fields for reuse. Each instance is created with a fixed integer key and false as
 * the tracked argument, and it wraps a singleton block.
 */
package com.ralnodor.app.feature.gym.screens;

public abstract class GymScreenComposables2 {
    /**
     * Assigned in the static block, which runs before any other code can read this field.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda topBarLambda;

    public static final androidx.compose.runtime.internal.ComposableLambda bulkInviteSheetLambda;

    public static final androidx.compose.runtime.internal.ComposableLambda entryMutedTextLambda;

    static {
        LeaderboardTarget topBar = LeaderboardTarget.topBar;
        topBarLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(342798874, false, topBar);
        LeaderboardTarget content = LeaderboardTarget.content;
        // Created but not kept.
        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-593053302, false, content);
        GymSheetLambda bulkInviteSheet = GymSheetLambda.BulkInviteSheet;
        bulkInviteSheetLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1799219854, false, bulkInviteSheet);
        GymSheetLambda entryMutedText = GymSheetLambda.EntryMutedText;
        entryMutedTextLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-692507105, false, entryMutedText);
    }
}
