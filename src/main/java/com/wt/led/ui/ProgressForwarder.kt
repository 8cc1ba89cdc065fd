/*
 * Posts each progress value to exportProgress, and postValue allows callers on background threads.
 */
package com.wt.led.ui

class ProgressForwarder(private val viewModel: MainViewModel) : (Int) -> Unit {
    override fun invoke(value: Int) {
        viewModel.exportProgress.postValue(value)
    }
}
