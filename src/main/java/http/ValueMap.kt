package http

/** Names with lists of values: ktor's StringValues. */
typealias ValueMap = io.ktor.util.StringValues
