package com.ralnodor.app.feature.program.hero

/// Content type of the Hero WOD list items: none.
    object HeroWodNoContentType : Function1<Any?, Any?> {
    /**
     * Returning null for every item puts all rows in one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
