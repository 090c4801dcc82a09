/*
 * Wraps one optional SocialPerson as a data class value.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.SocialPerson

internal data class CallOutAsk(val person: SocialPerson?)
