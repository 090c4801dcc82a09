package sections

/** A group of rows; callers flatten sections into their [items]. */
class Section(val items: List<Any?>)
