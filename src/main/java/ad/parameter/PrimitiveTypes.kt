/*
 * Lists the lowercase element type names that readList converts directly.
 */
package ad.parameter

object PrimitiveTypes {
    val primitiveTypeNames: ArrayList<String> = arrayListOf(
        "boolean",
        "short",
        "int",
        "long",
        "float",
        "double",
        "string"
    )
}
