package ad.creation

import androidx.lifecycle.LiveData

// 抽象仓库接口
interface CreationRepository {
    fun insert(creation: Creation)
    /**
     * Returns the stored id for a creation.
     */
    fun getId(creation: Creation): Int
    fun observeById(id: Int): LiveData<Creation?>
}
