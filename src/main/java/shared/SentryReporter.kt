package shared

/** Two values held together: the animation pack's bytes and its index. */
class SentryReporter<A, B>(@JvmField val first: A, @JvmField val second: B)
