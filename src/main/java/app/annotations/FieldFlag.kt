/*
 * Marker annotation with no parameters that may be placed only on fields.
 */
package app.annotations

@Target(AnnotationTarget.FIELD)
annotation class FieldFlag()
