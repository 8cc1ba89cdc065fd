/*
 * Declares an exception that carries an IllegalAccessException as its cause.
 */
package app.reflect

class ReflectiveAccessException(cause: IllegalAccessException) : Exception(cause)
