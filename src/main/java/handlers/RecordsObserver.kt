package handlers

import ad.creation.Creation
import androidx.lifecycle.Observer
import com.wt.led.model.map2Model
import com.wt.led.ui.MainViewModel

/**
 * Loads the stored creation (the editor's working template) into pendingTemplate. A fresh
 * database has no creation row yet: initCreation stores a new one, which then comes back here.
 */
class RecordsObserver(private val viewModel: MainViewModel) : Observer<Creation?> {
    override fun onChanged(value: Creation?) {
        // A missing creation is created rather than shown; the stored row then comes back through
        // this observer.
        if (value == null) viewModel.initCreation()
        else viewModel.pendingTemplate.value = value.template.map2Model()
    }
}
