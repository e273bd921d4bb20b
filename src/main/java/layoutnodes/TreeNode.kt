/*
 * Plain classes for the layout-node parts that R8 merged into DownloadHub: a node tree (the node
 * stack's root), its owner, node coordinates and the lookup of a scroll node's parent.
 */
package layoutnodes

import nestedscroll.ScrollNode

interface TreeOwner {
    fun onEndApplyChanges()
}

open class TreeNode {
    var owner: TreeOwner? = null
    val children = ArrayList<TreeNode>()

    fun removeAll() {
        children.clear()
    }
}

open class NodeCoordinates

object NodeUtils {
    @JvmStatic
    fun findParent(node: ScrollNode): Any? = node.parent
}
