package plannames

import java.util.concurrent.ConcurrentHashMap

/** Each known plan's display name under its slug, filled as catalogs load. */
object PlanNames {
    val bySlug: MutableMap<String, String> = ConcurrentHashMap()
}
