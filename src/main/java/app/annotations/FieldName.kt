/*
 * Field-only annotation that holds a single required string named key.
 */
package app.annotations

@Target(AnnotationTarget.FIELD)
annotation class FieldName(val key: String)
