package query

/** The query parameters of a table request, by name. */
class QueryParams {
    val params: MutableMap<String, List<String>> = LinkedHashMap()
}
