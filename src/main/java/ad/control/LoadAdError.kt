/*
 * Value type pairing an error code with its message, printed as LoadAdErr.
 */
package ad.control

data class LoadAdError(
    val code: Int,
    val message: String
) {

    override fun toString(): String {
        return "LoadAdErr(code=$code, message=$message)"
    }

}
