package com.ralnodor.app.feature.tools.ui

// Items carry no content type; the index is still looked up in the list.
private fun wheelItemKeyLambda(items: List<String>): (Int) -> Any? = { index ->
    items[index]
    null
}
