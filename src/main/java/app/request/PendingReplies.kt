package app.request

/** Receivers waiting for a reply, by request key; read and changed only while holding [lock]. */
object PendingReplies {
    @JvmField
    val lock = Any()

    @JvmField
    val replies = HashMap<String, ArrayList<app.callback.Receiver>>()
}
