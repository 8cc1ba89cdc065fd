/*
 * Stamps the history with the current time as modifyTime, then hands it to the DAO's update.
 */
package app.ui.handlers

import app.history.History
import com.wt.led.ui.HistoryViewModel

fun updateHistoryCoroutine(model: HistoryViewModel, history: History) {
    val repo = model.repository
    history.modifyTime = System.currentTimeMillis()
    repo.dao.update(history)
}
