package ad.creation

import androidx.lifecycle.LiveData

// 抽象仓库接口
interface CreationRepository {
    fun insert(creation: Creation)
    /**
     * Updates the row with this creation's id; returns the number of rows changed.
     */
    fun update(creation: Creation): Int
    fun observeById(id: Int): LiveData<Creation?>
}
