/*
 * Acts as a one-argument function with two behaviours picked by mode. Mode 0 turns xOffset and
 * yOffset into rounded integers and passes them on. Any other mode paints a three-stop gradient
 * and two rounded outlines on a DrawScope, using xOffset for corner radius and yOffset for stroke
 * width.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.graphics.drawscope.f
import H.A0
import H.v0
import com.ralnodor.app.feature.calendar.CalendarUtils
import kotlin.math.roundToInt
import androidx.compose.ui.graphics.drawscope.DrawScope

class ComparisonFunction(val xOffset:Float,val yOffset:Float,val mode:Int): Function1<Any?,Any?>{
   override fun invoke(p1: Any?): Any? {
      return when(mode){
         0->{
            // A negative yOffset is clamped to 0 before rounding, so xOffset 12.6 and yOffset -3
            // become 13 and 0.
            val packed = io.ktor.util.pipeline.i.b(xOffset.roundToInt(), yOffset.coerceAtLeast(0f).roundToInt())
            Y.h(packed)
         }
         else->drawInto(p1)
      }
   }

   private fun drawInto(drawScope: Any?):Any{
      // Modes other than 0 throw ClassCastException unless the argument is a DrawScope.
      val scope = drawScope as DrawScope
      val black = androidx.compose.ui.graphics.y.c
      // Vertical fade: faint dark tint at the top, transparent from 46% down.
      val stops = arrayOf(
         CalendarUtils.pairColorWithFloat(androidx.compose.ui.graphics.y.b(0.075f, black), 0.0f),
         CalendarUtils.pairColorWithFloat(androidx.compose.ui.graphics.y.b(0.02f, black), 0.45f),
         CalendarUtils.pairColorWithFloat(androidx.compose.ui.graphics.y.f, 0.46f)
      )
      DrawScope.v0(scope,
         androidx.compose.ui.graphics.T_2.f(stops, 0L, a.a_2.c(G.f_2.d(scope.f()), G.f_2.b(scope.f())), 0),
         0L, 0L, 0.0f, null, 0, 126)
      val cornerRadius = scope.density * xOffset
      val edgeColor = androidx.compose.ui.graphics.y.b
      val edgeCorners = M.c_2.b(cornerRadius, cornerRadius)
      // The width grows with yOffset but never drops below 1: yOffset 30 gives 0.6, raised to 1,
      // and yOffset 100 gives 2.
      val edgeWidth = Math.max(1.0f, yOffset * 0.02f)
      val edgeStroke = scope.density * edgeWidth
      DrawScope.A0(scope, edgeColor, 0L, 0L, edgeCorners, H.i(edgeStroke, 0.0f, 0, 0, null, 30), 0.0f, 230)
      val sheenColor = androidx.compose.ui.graphics.y.b(0.06f, black)
      val sheenCorners = M.c_2.b(cornerRadius, cornerRadius)
      // The second outline always uses one density unit, whatever yOffset is.
      val sheenStroke = scope.density * 1.0f
      DrawScope.A0(scope, sheenColor, 0L, 0L, sheenCorners, H.i(sheenStroke, 0.0f, 0, 0, null, 30), 0.0f, 230)
      return Unit
   }

}
