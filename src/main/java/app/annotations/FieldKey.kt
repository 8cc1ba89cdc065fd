/*
 * Field-only annotation that carries one required string, key, set at each use.
 */
package app.annotations

@Target(AnnotationTarget.FIELD)
annotation class FieldKey(val key: String)
