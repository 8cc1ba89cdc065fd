/*
 * Passes a click handler to clickWithTrigger; delay defaults to 600.
 */
package app.view

import android.view.View
import ext.clickWithTrigger

fun View.setOnSingleClickListener(delay: Long = 600, onClick: (View) -> Unit) = clickWithTrigger(delay, onClick)
