package com.s.kx

/**
 * The options a style attribute read by [AttributeReader.getStyleOption] may name, by index. No
 * view or resource of the app declares such an attribute, so no option is known and every read
 * gives null (the caller's fallback).
 */
enum class StyleOption
