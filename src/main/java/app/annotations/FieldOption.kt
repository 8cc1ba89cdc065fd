/*
 * Field-only marker annotation that declares no parameters.
 */
package app.annotations

@Target(AnnotationTarget.FIELD)
annotation class FieldOption()
