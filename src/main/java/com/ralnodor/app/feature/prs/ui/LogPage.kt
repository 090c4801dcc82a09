/*
 * Lists three page values, Form, Metric and Athlete, with no behaviour attached.
 */
package com.ralnodor.app.feature.prs.ui

internal enum class LogPage { Form, Metric, Athlete }
