// Stands for androidx.compose.ui.graphics.vector.PathParser as callers build it (pathdata.PathDataParser,
// R8-merged, the kind argument picks the merged class's case): nodes is the parser's node list, which
// callers clear or create before parseInto(pathData, nodes) parses SVG path data into it.
package pathdata

import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.addPathNodes

class PathDataParser(@JvmField val kind: Int) {
    @JvmField
    var nodes: ArrayList<PathNode>? = null

    fun parseInto(pathData: String, nodes: ArrayList<PathNode>): ArrayList<PathNode> {
        nodes.addAll(addPathNodes(pathData))
        return nodes
    }
}
