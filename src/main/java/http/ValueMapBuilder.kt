package http

/** Builder of names with lists of values: ktor's StringValuesBuilder. */
typealias ValueMapBuilder = io.ktor.util.StringValuesBuilder
