package com.ralnodor.app.feature.prs.ui

/** Row key of a unit picker's option: the raw value of the option's base unit, whatever its index. */
class OptionRenderer : (Any?, Any?) -> Any? {
    override fun invoke(index: Any?, option: Any?): Any? = (option as RawOption).value.raw
}
