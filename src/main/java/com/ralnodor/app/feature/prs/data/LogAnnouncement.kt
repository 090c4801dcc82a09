/*
 * Wraps a LogResult with an id that defaults to a freshly generated value per instance.
 */
package com.ralnodor.app.feature.prs.data

import app.util.AppHelpers

data class LogAnnouncement(val id: String = AppHelpers.randomUuid(), val result: LogResult)
