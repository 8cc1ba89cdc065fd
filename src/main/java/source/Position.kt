/*
 * Holds a serializable line and column pair. NONE sets both to -1.
 */
package source

import java.io.Serializable

data class Position(
    val line: Int,
    val column: Int
) : Serializable {

    companion object {
        val NONE = Position(-1, -1)
    }
}
