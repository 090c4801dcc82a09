/*
 * Completion callback for a review-info request. When the task succeeds, it launches the review
 * flow on the stored activity, saves currentVersion in shared preferences and tracks a
 * ReviewRequested event carrying the via value. A failed task leaves all three untouched.
 */
package com.ralnodor.app;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.ralnodor.app.backend.Analytics;
import com.ralnodor.app.backend.AnalyticsEvent;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ReviewRequestListener implements OnCompleteListener {
    public final ReviewManager reviewManager;
    public final Activity activity;
    public final String currentVersion;
    public final String via;

    public ReviewRequestListener(ReviewManager reviewManager, Activity activity, String currentVersion, String via) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.currentVersion = currentVersion;
        this.via = via;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            reviewManager.launchReviewFlow(activity, reviewInfo);
            // apply() makes the edit visible in memory at once and writes it to disk in the
            // background.
            AppContainer.getPrefs().getSharedPreferences().edit().putString("reviewPromptLastAskedVersion", currentVersion).apply();
            Analytics.INSTANCE.track(AnalyticsEvent.ReviewRequested, MapsKt.mapOf(TuplesKt.to("via", via)), null);
        }
    }
}
