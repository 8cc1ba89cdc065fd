/*
 * Describes a source file by its path and a position within it.
 */
package source

interface SourceFile {
    val filePath: String
    val position: Position
}
