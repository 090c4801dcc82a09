package network

/** Whether [error], or anything in its cause chain, is a failure to reach the server. */
fun isNetworkError(error: Throwable): Boolean = app.AppHelpers.isNetworkError(error)
