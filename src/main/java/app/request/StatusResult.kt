package app.request

/** The status a request ended with; [code] is the status code (-3 when none was given). */
class StatusResult(val code: Int)
