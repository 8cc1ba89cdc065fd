/*
 * Provides an ArrayList of TypeArgument, preallocated to the given capacity, that is also an
 * ArgumentCollection.
 */
package app.typesystem

internal class TypeArgumentList(capacity: Int) : ArrayList<TypeArgument>(capacity),
	ArgumentCollection
