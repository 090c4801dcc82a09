package com.ralnodor.app.feature.prs.model

/** A Hero WOD and its format. */
data class HeroWOD(
  val slug: String,
  val name: String,
  val kind: String,
  val score: String,
  val format: HeroWODFormat,
  val repsPerRound: Int,
  val formatSummary: String,
  /** Alternate names for this workout. */
  val aliases: List<String>,
)
