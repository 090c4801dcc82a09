package hosting

/**
 * The hosting check's result as the gym settings hand it to their hosting section: the hosting
 * summary the settings screen works out (its status line, tone, facts and note), under the name
 * the section's compiled content reads it by.
 */
typealias HostingStatus = app.gym.model.GymHostingSummary
