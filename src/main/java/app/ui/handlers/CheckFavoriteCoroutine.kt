/*
 * Decides whether a template is still a favorite by comparing its md5 with that of the row stored
 * under its id, resets the id to -1 on mismatch, then reports on the main dispatcher.
 */
package app.ui.handlers

import com.wt.led.model.TemplateModel
import com.wt.led.model.map2Model
import com.wt.led.ui.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkFavoriteCoroutine(
    model: MainViewModel,
    template: TemplateModel,
    onResult: (Boolean) -> Unit
) {
    val repo = model.repository
    val id = template.id
    val entity = repo.dao.getById(id)
    val dbMd5 = entity?.let { map2Model(it)?.md5() }
    val isFav = dbMd5 == template.md5()
    if (!isFav) {
        template.id = -1L
    }
    withContext(Dispatchers.Main.immediate) {
        onResult(isFav)
    }
}
