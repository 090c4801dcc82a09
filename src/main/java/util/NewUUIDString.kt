package util

import java.util.UUID

/** A fresh random UUID in its usual text form, for new row ids. */
fun newUUIDString(): String = UUID.randomUUID().toString()
