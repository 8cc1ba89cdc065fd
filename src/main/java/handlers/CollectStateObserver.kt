package handlers

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.wt.led.model.TemplateModel
import com.wt.led.ui.MainViewModel

/** The collect state of a newly played template: 1 when it is a saved one (an id above 0), else 0. */
class CollectStateObserver(
    private val viewModel: MainViewModel,
    private val state: MediatorLiveData<Int>
) : Observer<TemplateModel?> {
    override fun onChanged(value: TemplateModel?) {
        // Never gives 2. A null template and an id of 0 or below both give 0.
        state.value = if (value != null && value.id > 0) 1 else 0
    }
}
