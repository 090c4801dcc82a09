// Stands for pdfbox-android's Predictor.PredictorOutputStream, which is not public: the stream is
// made through its own constructor (predictor, colors, bitsPerComponent, columns).
@file:JvmName("PredictorOutputStreams")
package pdffilter

import java.io.OutputStream

fun PredictorOutputStream(out: OutputStream, predictor: Int, colors: Int, bitsPerComponent: Int, columns: Int): OutputStream {
    val type = Class.forName("com.tom_roush.pdfbox.filter.Predictor\$PredictorOutputStream")
    val constructor = type.getDeclaredConstructor(OutputStream::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
    constructor.isAccessible = true
    return constructor.newInstance(out, predictor, colors, bitsPerComponent, columns) as OutputStream
}
