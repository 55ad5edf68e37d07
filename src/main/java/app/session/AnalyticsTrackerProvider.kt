package app.session

/**
 * The name under which launch, billing and store code reach [UserActionRoundRepository].
 */
internal typealias AnalyticsTrackerProvider = UserActionRoundRepository
