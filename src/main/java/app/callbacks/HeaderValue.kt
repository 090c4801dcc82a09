/*
 * HeaderValue is one abstract holder whose constructor sets a `kind` tag and fills `primary` and
 * `secondary` with data for that kind. The methods cast those two fields to the types their kind
 * expects, so each method works only on an object built by the matching constructor, and any other
 * object fails with a ClassCastException. Kind 0 holds a type string and parameters for
 * findParameter and toString. Kind 7 holds query parameters for getPrimary and setRange. Kind 3
 * backs register and unregisterFilter, and kind 5 backs wrapMenuItem.
 */
package app.callbacks

import android.content.Context
import android.content.IntentFilter
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.SimpleArrayMap
import com.sdk.callbacks.TelemetryHelper
import events.Entry
import events.Event
import io.github.jan.supabase.postgrest.query.Order
import math.MathHelper
import menu.CompatMenuItem
import menuwrapper.MenuItemWrapper
import query.QueryParams
import receivers.FilterReceiver
import java.util.concurrent.CopyOnWriteArraySet

/** Shared base whose [kind] decides what [primary] and [secondary] hold. */
abstract class HeaderValue {

	/**
	 * Fixed per constructor as 0, 1, 3, 5 or 7; only the (Int, Byte) constructor stores a
	 * caller-chosen value.
	 */
	@JvmField
	val kind: Int

	@JvmField
	var secondary: Any? = null

	@JvmField
	var primary: Any? = null

	/**
	 * The argument is never read; `primary` starts as an empty insertion-ordered map, so query
	 * parameters keep the order they were added in.
	 */
	constructor(propertyConversionMethod: TelemetryHelper) {
		kind = 7
		primary = LinkedHashMap<String, List<String>>()
		secondary = HeadersBuilder()
	}

	constructor(content: String, parameters: List<SocialSelectAction>) {
		kind = 0
		primary = content
		secondary = parameters
	}

	constructor(context: Context?) {
		kind = 5
		primary = context
	}

	/**
	 * Fills `secondary` with `size` new Entry objects and leaves `primary` null; zero or a
	 * negative size gives an empty list.
	 */
	constructor(size: Int) {
		kind = 1
		val entries = ArrayList<Entry>()
		secondary = entries
		for (index in 0 until size) {
			entries.add(Entry())
		}
	}

	/**
	 * Type 4 builds two sets used by include and the set*Enabled methods, and type 6 builds two
	 * maps used by bind. Any other type, 1 included, gets a two-slot array used by pairRange.
	 */
	constructor(type: Int, marker: Byte) {
		kind = type
		when (type) {
			4 -> {
				primary = CopyOnWriteArraySet<String?>()
				secondary = CopyOnWriteArraySet<String?>()
			}
			6 -> {
				primary = HashMap<Int, String?>(250)
				secondary = HashMap<String?, Int>(250)
			}
			else -> secondary = IntArray(2)
		}
	}

	constructor(activity: androidx.appcompat.app.a_2?) {
		kind = 3
		secondary = activity
	}

	abstract fun resetState()

	abstract fun clearAll()

	abstract fun release()

	/**
	 * Writes the link in both directions, so a position can be found from its uid and a uid from
	 * its position.
	 */
	fun bind(position: Int, uid: String?) {
		(primary as HashMap<Int, String?>)[position] = uid
		(secondary as HashMap<String?, Int>)[uid] = position
	}

	/**
	 * Adds the name to `primary` and drops it from `secondary`, so through these methods a name
	 * ends up in only one of the two sets.
	 */
	fun include(tracker: String?) {
		(primary as CopyOnWriteArraySet<String?>).add(tracker)
		(secondary as CopyOnWriteArraySet<String?>).remove(tracker)
	}

	abstract fun refresh()

	/** Unregisters the receiver set up by [register] and clears its reference. */
	fun unregisterFilter() {
		// Non-null only after register has stored a receiver.
		val receiver = primary as FilterReceiver?
		if (receiver != null) {
			try {
				(secondary as androidx.appcompat.app.a_2).k.unregisterReceiver(receiver)
			} catch (ignored: IllegalArgumentException) {
				// If not registered, do nothing.
			}
			// Clearing the field makes the next register call build a new receiver.
			primary = null
		}
	}

	abstract fun createFilter(): IntentFilter

	abstract fun computeSpan(position: Int): IntArray

	abstract fun size(): Int

	/** Wraps compat menu items, reusing a cached wrapper for the same item. */
	fun wrapMenuItem(basic: MenuItem?): MenuItem? {
		// Items of other types pass through unchanged. The cache is made on first use and keyed by
		// item, so the same item always gets the same wrapper; `primary` must be a Context.
		if (basic is CompatMenuItem) {
			val mi = basic
			if (secondary == null) {
				secondary = SimpleArrayMap<CompatMenuItem, MenuItem>(0)
			}
			val cache = secondary as SimpleArrayMap<CompatMenuItem, MenuItem>
			var wrapper = cache[mi]
			if (wrapper == null) {
				wrapper = MenuItemWrapper(primary as Context, mi)
				cache.put(mi, wrapper)
			}
			return wrapper
		}
		return basic
	}

	fun getPrimary(): LinkedHashMap<String, List<String>> {
		return primary as LinkedHashMap<String, List<String>>
	}

	/**
	 * Returns one shared array, so each call overwrites the result of the last. For example, (2,
	 * 5) gives [2, 5], while (3, 3) or (-1, 4) give null.
	 */
	fun pairRange(first: Int, second: Int): IntArray? {
		if (first < 0 || second < 0 || first == second) return null
		val recentPairs = secondary as IntArray
		recentPairs[0] = first
		recentPairs[1] = second
		return recentPairs
	}

	/**
	 * A null `primary` throws the same exception a Kotlin lateinit access would.
	 */
	fun getText(): String {
		return (primary as String?)
			?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
	}

	abstract fun onPause()

	abstract fun onStop()

	/** Finds the first parameter in the parameter list with the given [name] (case-insensitive). */
	fun findParameter(name: String): String? {
		// Returns the value of the first match, so later parameters with the same name are
		// ignored; no match gives null.
		var parameters = secondary as List<SocialSelectAction>
		for (parameter in parameters) {
			if (parameter.name.equals(name, ignoreCase = true)) {
				return parameter.value
			}
		}
		return null
	}

	abstract fun spanAt(position: Int): IntArray

	override fun toString(): String {
		if (kind == 0) {
			val parameters = secondary as List<SocialSelectAction>
			val typeSubtype = primary as String
			if (parameters.isNotEmpty()) {
				// Each parameter adds 3 characters for "; " and "="; if quoting makes the text
				// longer, the builder grows.
				val size = typeSubtype.length + parameters.sumOf { 3 + it.name.length + it.value.length }
				val builder = StringBuilder(size)
				builder.append(typeSubtype)
				for (parameter in parameters) {
					builder.append("; ")
						.append(parameter.name)
						.append("=")

					val attribute = parameter.value
					// A value that is already quoted with only escaped inner quotes is kept as it is
					var alreadyQuoted = false
					// A quoted value is kept only if every inner quote follows an odd run of
					// backslashes. "a\"b" stays as it is; "a"b" is quoted again.
					if (attribute.length >= 2 && attribute.first() == '"' && attribute.last() == '"') {
						alreadyQuoted = true
						var start = 1
						do {
							val quoteIndex = attribute.indexOf('"', start)
							// Reaching the closing quote ends the scan with the value still marked
							// as quoted.
							if (quoteIndex == attribute.lastIndex) {
								break
							}
							var backslashes = 0
							var position = quoteIndex - 1
							while (attribute[position] == '\\') {
								backslashes++
								position--
							}
							if (backslashes % 2 == 0) {
								alreadyQuoted = false
								break
							}
							start = quoteIndex + 1
						} while (start < attribute.length)
					}
					// An empty value always falls through and is written as "".
					if (attribute.isNotEmpty() && (alreadyQuoted || attribute.none { it in GymAction.separators })) {
						builder.append(attribute)
						continue
					}

					// Tab, newline, CR, quote and backslash are escaped inside new quotes, so a"b
					// becomes "a\"b".
					val quoted = StringBuilder("\"")
					for (ch in attribute) {
						when (ch) {
							'\t' -> quoted.append("\\t")
							'\n' -> quoted.append("\\n")
							'\r' -> quoted.append("\\r")
							'"' -> quoted.append("\\\"")
							'\\' -> quoted.append("\\\\")
							else -> quoted.append(ch)
						}
					}
					builder.append(quoted.append("\"").toString())
				}
				return builder.toString()
			}
			return typeSubtype
		}
		// Kinds other than 0 fall back to the default Object text.
		return super.toString()
	}

	abstract fun onEvent(event: Event)

	abstract fun onDetach()

	/**
	 * Adds ImageView's class name to `primary` when true and to `secondary` when false, removing
	 * it from the other set; a kind-4 object is needed.
	 */
	fun setImageViewEnabled(properties: Boolean) {
		val notCaptioned = secondary as CopyOnWriteArraySet<String?>
		val captioned = primary as CopyOnWriteArraySet<String?>
		if (properties) {
			captioned.add(ImageView::class.java.name)
			notCaptioned.remove(ImageView::class.java.name)
		} else {
			notCaptioned.add(ImageView::class.java.name)
			captioned.remove(ImageView::class.java.name)
		}
	}

	/**
	 * Same as setImageViewEnabled, but for TextView's class name.
	 */
	fun setTextViewEnabled(enable: Boolean) {
		val notCaptioned = secondary as CopyOnWriteArraySet<String?>
		val captioned = primary as CopyOnWriteArraySet<String?>
		if (enable) {
			captioned.add(TextView::class.java.name)
			notCaptioned.remove(TextView::class.java.name)
		} else {
			notCaptioned.add(TextView::class.java.name)
			captioned.remove(TextView::class.java.name)
		}
	}

	fun register() {
		// Ensure there is only one registered receiver
		unregisterFilter()
		val filter = createFilter()
		// A filter with no actions returns early, so nothing is registered and `primary` stays
		// null.
		if (filter!!.countActions() == 0) {
			return
		}
		// unregisterFilter has just nulled `primary`, so this always creates a new receiver.
		if (primary == null) {
			primary = FilterReceiver(this)
		}
		(secondary as androidx.appcompat.app.a_2).k.registerReceiver(primary as FilterReceiver, filter)
	}

	companion object {
		/** Position of [value] between [start] and [start] + [length], clamped to 0..1. */
		@JvmStatic
		fun fraction(value: Int, start: Int, length: Int): Float {
			// For example, (15, 10, 20) gives 0.25, and a value below `start` gives 0.
			return MathHelper.clamp((value - start).toFloat() / length, 0.0f, 1.0f)
		}

		/**
		 * Replaces any earlier limit with a single value.
		 */
		@JvmStatic
		fun setLimit(query: QueryParams, limit: Long) {
			(query.params as LinkedHashMap<String, List<String>>)["limit"] = listOf(limit.toString())
		}

		/** Appends an ordering by [column] to any existing "order" entry. */
		@JvmStatic
		fun addOrder(query: QueryParams, column: String, order: Order) {
			// Only the first existing value is kept. With "a.asc.nullslast" already set, adding
			// column b gives "a.asc.nullslast,b.<order value>.nullslast".
			val params = query.params as LinkedHashMap<String, List<String>>
			val list = params["order"]
			val previous = list?.firstOrNull()
			params["order"] = listOf(
				(if (previous == null) "" else "$previous,") + column + "." + order.value + ".nullslast"
			)
		}

		/** Sets "offset" and "limit" to cover the inclusive range [from]..[to]. */
		@JvmStatic
		fun setRange(target: HeaderValue, from: Long, to: Long) {
			// The range includes both ends, so 10..19 sets offset 10 and limit 10; `target` must
			// be kind 7.
			val params = target.primary as LinkedHashMap<String, List<String>>
			params["offset"] = listOf(from.toString())
			params["limit"] = listOf((to - from + 1L).toString())
		}
	}
}
