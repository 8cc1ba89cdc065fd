package app.util

/** Debug switches of the ad code; both off in a release. */
object AppConfig {
    var isDebug = false
    var debug = false
}
