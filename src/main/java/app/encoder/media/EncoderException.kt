package app.encoder.media

/** The video codec could not be set up for the export's size. */
class EncoderException(message: String, cause: Throwable) : Exception(message, cause)
