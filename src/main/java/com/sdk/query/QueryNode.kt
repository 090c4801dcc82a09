package com.sdk.query

/**
 * One parameter of a query: its name and, when it has one, its value.
 */
class QueryNode(val name: String, val value: String?)
