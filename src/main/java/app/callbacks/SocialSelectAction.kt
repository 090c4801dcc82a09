package app.callbacks

/** One name=value parameter of a header value: ktor's HeaderValueParam. */
typealias SocialSelectAction = io.ktor.http.HeaderValueParam
