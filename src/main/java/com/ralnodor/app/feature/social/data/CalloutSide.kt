package com.ralnodor.app.feature.social.data

/** Which side of a callout: the one who issued it or the one it targets. */
enum class CalloutSide { Caller, Target }
