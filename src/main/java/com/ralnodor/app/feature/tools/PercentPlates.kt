/*
 * Serializable weight with its unit and an exercise name defaulting to empty.
 */
package com.ralnodor.app.feature.tools

import kotlinx.serialization.Serializable

@Serializable
data class PercentPlates(
  /** 输入需要计算的重量 */
  val weight:Double,
  /** 重量的单位 */
  val unit:String,
  /** 术语名称 */
  val exerciseName:String="",
)
