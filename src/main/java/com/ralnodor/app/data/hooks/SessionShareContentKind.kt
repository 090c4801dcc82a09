package com.ralnodor.app.data.hooks

enum class SessionShareContentKind {
    Normal,
    Best,
    PersonalBest,
    Unmeasured,
    More,
}
