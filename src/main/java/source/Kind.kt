/*
 * Lists the kinds a reported name can have: package or classifier.
 */
package source

enum class Kind {
    PACKAGE,
    CLASSIFIER
}
