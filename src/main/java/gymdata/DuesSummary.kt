package gymdata

/** A gym's dues for the period: how many of the counted members have settled, out of [total]. */
data class DuesSummary(val settled: Int, val total: Int)
