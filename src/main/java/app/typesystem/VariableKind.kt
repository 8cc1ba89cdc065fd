/*
 * Lists three variable kinds; kindOf returns one and withKind applies one.
 */
package app.typesystem

enum class VariableKind {
	FOR_SUBTYPING, FOR_INCORPORATION, FROM_EXPRESSION
}
