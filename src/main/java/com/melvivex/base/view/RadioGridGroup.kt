package com.melvivex.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.GridLayout
import android.widget.RadioButton

/**
 * Radio buttons laid out in a grid: checking one unchecks the one checked before.
 */
class RadioGridGroup(context: Context, attrs: AttributeSet?) : GridLayout(context, attrs) {

    /** Id of the checked radio button, View.NO_ID while none is checked. */
    var checkedCheckableImageButtonId = View.NO_ID
        private set

    /**
     * Unchecking happens in check, so only a newly checked button needs handling here.
     */
    private val onChecked = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (isChecked) check(button.id)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child is RadioButton) {
            // A button inflated as checked becomes the group's choice before its listener is
            // attached.
            if (child.isChecked) check(child.id)
            child.setOnCheckedChangeListener(onChecked)
        }
    }

    fun check(id: Int) {
        // This also ends the loop: setting isChecked below fires the listener, which calls check
        // with this same id.
        if (id == checkedCheckableImageButtonId) return
        val previous = checkedCheckableImageButtonId
        checkedCheckableImageButtonId = id
        if (previous != View.NO_ID) findViewById<RadioButton>(previous)?.isChecked = false
        findViewById<RadioButton>(id)?.isChecked = true
    }
}
