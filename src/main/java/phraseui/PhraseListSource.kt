package phraseui

import adapter.ListItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.wt.led.model.PhraseModel
import com.wt.led.model.map2Data
import com.wt.led.ui.phrase.PhraseViewModel
import data.PhraseEntity

/** Puts the stored phrases into the view model's list in their linked order: from the head (no previous) along nextId. */
class PhraseListSource(
    val target: MutableLiveData<MutableList<ListItem<PhraseModel>>>,
    val model: PhraseViewModel
) : Observer<List<PhraseEntity>> {
    override fun onChanged(value: List<PhraseEntity>) {
        val byId = value.associateBy { it.id }
        val list = ArrayList<ListItem<PhraseModel>>()
        // The head is the phrase with previousId 0; with no head the list is empty.
        var phrase = value.firstOrNull { it.previousId == 0L }
        // The size bound stops a cycle in the links; a next id that is not found ends the list
        // there.
        while (phrase != null && list.size < value.size) {
            list.add(ListItem(phrase.map2Data()))
            phrase = byId[phrase.nextId]
        }
        target.value = list
    }
}
