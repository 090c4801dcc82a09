package com.ralnodor.app.excel

import com.ralnodor.app.feature.gym.excel.Xlsx

/** One column of an exported table: its header title and the kind of value its cells hold. */
data class ColumnSpec(val title: String, val type: Xlsx.Type)
