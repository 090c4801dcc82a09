// Stands for androidx.compose.ui.graphics.drawscope.ContentDrawScope (minified name H.c_2), the scope
// drawWithContent hands its block.
package H

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

typealias c_2 = ContentDrawScope
