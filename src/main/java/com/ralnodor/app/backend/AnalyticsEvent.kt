package com.ralnodor.app.backend

/** The closed set of analytics events the app emits. */
enum class AnalyticsEvent(val wire: String) {
    /**
     * The wire string is kept apart from the constant name, so renaming a constant leaves its
     * string unchanged. Each string must stay unique, since two constants sharing one could not be
     * told apart by it.
     */
    AppOpened("app_opened"),
    WorkoutSaved("workout_saved"),
    WorkoutFinished("workout_finished"),
    SetPlanUsed("set_plan_used"),
    PrsFound("prs_found"),
    PrLogged("pr_logged"),
    CelebrationPlayed("celebration_played"),
    HeroScoreLogged("hero_score_logged"),
    /** A single result was logged; a whole finished session is [SessionFinished]. */
    ResultLogged("result_logged"),
    /**
     * Distinct from ResultLogged, since one session may hold many results.
     */
    SessionFinished("session_finished"),
    ToolOpened("tool_opened"),
    /** An account was created. */
    AccountCreated("account_created"),
    /** The account joined a gym. */
    GymJoined("gym_joined"),
    /** The tools paywall screen was shown. */
    ToolsPaywallShown("tools_paywall_shown"),
    /**
     * Every wire string is the snake_case form of its constant name, and new entries should follow
     * the same pattern.
     */
    ToolsSubscribed("tools_subscribed"),
    ToolsLostWithGym("tools_lost_with_gym"),
    /** A workout picture was shared. */
    WorkoutPictureShared("workout_picture_shared"),
    /** A workout link was created. */
    WorkoutLinkCreated("workout_link_created"),
    /** A shared workout was opened. */
    SharedWorkoutOpened("shared_workout_opened"),
    /** A shared workout was added. */
    SharedWorkoutAdded("shared_workout_added"),
    /** A plan was opened. */
    PlanOpened("plan_opened"),
    /** A plan purchase completed. */
    PlanPurchased("plan_purchased"),
    /** Training started from a plan. */
    PlanStarted("plan_started"),
    /** A plan arrived on a device. */
    PlanSent("plan_sent"),
    /** The sell-my-plan screen was opened. */
    SellPlanOpened("sell_plan_opened"),
    /** The sell-my-plan request form was shown. */
    SellPlanFormOpened("sell_plan_form_opened"),
    /** A plan-for-sale request was sent. */
    SellPlanSent("sell_plan_sent"),
    /** A plan-for-sale request failed to send. */
    SellPlanSendFailed("sell_plan_send_failed"),
    /** The in-app review sheet was shown. */
    ReviewRequested("review_requested"),
    /** An exercise was opted out of. */
    ExerciseOptedOut("exercise_opted_out"),
    /** An onboarding step was shown. */
    OnboardingStep("onboarding_step"),
    /** Onboarding completed. */
    OnboardingFinished("onboarding_finished");
}
