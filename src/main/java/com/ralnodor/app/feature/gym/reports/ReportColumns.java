package com.ralnodor.app.feature.gym.reports;

import app.excel.SheetColumn;
import com.ralnodor.app.feature.gym.excel.Xlsx;

import java.util.Map;

import kotlin.text.StringsKt;

public abstract class ReportColumns {
    /**
     * Header values must be Integer. A mapped width always wins over the fallback. A name that
     * fails the test keeps a null width.
     */
    public static final SheetColumn createColumn(Map header,String name,Xlsx.Type type){
        Integer width = (Integer) header.get(name);
        if (width == null) {
            // Columns without an explicit width get a fixed one when they are "Collected" columns.
            width = StringsKt.startsWith(name, "Collected", false) ? 17 : null;
        }
        return new SheetColumn(name,type,width);
    }
}
