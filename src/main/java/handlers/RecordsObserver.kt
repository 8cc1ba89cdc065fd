package handlers

import ad.creation.Creation
import androidx.lifecycle.Observer
import com.wt.led.model.map2Model
import com.wt.led.ui.MainViewModel

/** Loads the stored creation (the editor's working template) into pendingTemplate. */
class RecordsObserver(private val viewModel: MainViewModel) : Observer<Creation?> {
    override fun onChanged(value: Creation?) {
        value?.let { viewModel.pendingTemplate.value = it.template.map2Model() }
    }
}
