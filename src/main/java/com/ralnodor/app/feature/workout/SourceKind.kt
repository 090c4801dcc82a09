/*
 * Lists three kinds of source: Mine, Coach and Plan.
 */
package com.ralnodor.app.feature.workout

enum class SourceKind { Mine, Coach, Plan }
