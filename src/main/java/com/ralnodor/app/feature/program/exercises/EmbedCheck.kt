/*
 * Three-valued status: idle, checking in progress, or found not embeddable.
 */
package com.ralnodor.app.feature.program.exercises

enum class EmbedCheck { Idle, Checking, NotEmbeddable }
