package record

import ad.creation.CreationRepository

/** The creation being edited, kept in the `creations` table. */
class RecordStore(val creation: CreationRepository) {
    fun observeCreation(id: Int) = creation.observeById(id)
}
