package http

/** URL parameters: ktor's Parameters. */
typealias ParameterMap = io.ktor.http.Parameters
