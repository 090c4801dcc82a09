/*
 * Three fixed kinds of workout source, in declaration order.
 */
package com.ralnodor.app.feature.program.picker

enum class WorkoutSourceKind { Mine, Coach, Plan }
