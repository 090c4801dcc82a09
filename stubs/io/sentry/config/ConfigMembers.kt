// Members the R8-merged helpers in io.sentry.config.a_2 call on library types: a pdfbox-android
// filter's three-argument encode (the public one with index 0), an image stream's COSStream
// (dictionary), and the SQLiteDatabase a FrameworkSQLiteDatabase wraps (a, a private field).
@file:JvmName("ConfigMembers")
package io.sentry.config

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.tom_roush.pdfbox.cos.COSDictionary
import com.tom_roush.pdfbox.cos.COSStream
import com.tom_roush.pdfbox.filter.Filter
import com.tom_roush.pdfbox.pdmodel.common.PDStream
import java.io.InputStream
import java.io.OutputStream

fun Filter.encode(input: InputStream, encoded: OutputStream, parameters: COSDictionary) = encode(input, encoded, parameters, 0)

val PDStream.dictionary: COSStream get() = cosObject

val SupportSQLiteDatabase.a: SQLiteDatabase
    get() = javaClass.getDeclaredField("delegate").apply { isAccessible = true }.get(this) as SQLiteDatabase
