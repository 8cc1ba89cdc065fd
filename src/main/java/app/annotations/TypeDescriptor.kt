/*
 * Field-only annotation giving a simple class name and a dimensional count that defaults to 1.
 */
package app.annotations

@Target(AnnotationTarget.FIELD)
annotation class TypeDescriptor(val clazzSimpleName: String, val dimensional: Int = 1)
