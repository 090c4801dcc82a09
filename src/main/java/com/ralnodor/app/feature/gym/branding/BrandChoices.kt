package com.ralnodor.app.feature.gym.branding

import palette.ColorFormat

data class BrandChoices(
    val color: String,
    val useColor: Boolean,
    val appName: String,
    val icon: String,
    val welcome: String,
) {
    companion object BrandChoicesMapper {
        /** The choices of a gym that has not branded yet: those of an empty editor row. */
        @JvmField
        val initial: BrandChoices = fromRow(BrandEditorRow(""))

        /**
         * An unparseable or missing colour falls back to the default hex. A null app name or
         * welcome becomes an empty string, so every field is non-null.
         */
        fun fromRow(row: BrandEditorRow): BrandChoices =
            BrandChoices(
                color = (ColorFormat.toHexOrNull(row.color) ?: "#D4FF52"),
                useColor = row.useColor,
                appName = (row.appName ?: ""),
                icon = row.icon,
                welcome = (row.welcome ?: ""),
            )
    }
}
