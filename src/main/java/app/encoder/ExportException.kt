/*
 * Carries a message and its cause to onError listeners.
 */
package app.encoder

data class ExportException (val msg:String,val throwable: Throwable):RuntimeException()
