package app.util

/** Debug switches of the ad code; both off in a release. */
object AppConfig {
    @JvmField
    var isDebug = false
    @JvmField
    var debug = false
}
