/*
 * Supplies one SourceFile through its file property.
 */
package source

interface SourceFileProvider {
    val file: SourceFile
}
