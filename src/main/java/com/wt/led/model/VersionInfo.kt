/*
 * Pairs a version name string with an integer code, defaulting to "1.0.0" and 1.
 */
package com.wt.led.model

import app.annotations.FieldName

data class VersionInfo(
    @FieldName(key = "name") val name: String = "1.0.0",
    @FieldName(key = "code") val code: Int = 1,
)
