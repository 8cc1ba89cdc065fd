/*
 * Parameterless annotation that may be applied only to fields.
 */
package app.annotations

@Target(AnnotationTarget.FIELD)
annotation class FieldMarker()
