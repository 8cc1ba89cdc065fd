/*
 * Four string fields, each defaulting to empty and tagged with a FieldName key equal to its
 * property name.
 */
package com.wt.led.model

import app.annotations.FieldName

data class UpdateCopywriting(
    @FieldName(key = "title") var title: String = "",
    @FieldName(key = "content") var content: String = "",
    @FieldName(key = "confirm") var confirm: String = "",
    @FieldName(key = "cancel") var cancel: String = "",
)
