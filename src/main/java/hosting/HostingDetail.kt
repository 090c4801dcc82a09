package hosting

/** One detail row under the hosting status: a label and its value. */
data class HostingDetail(val label: String, val value: String)
