/*
 * Declares the Room database with abstract accessors for phrase, template, creation and history
 * data, which Room implements. Its companion holds a shared instance slot and the migration from
 * schema version 1 to 2.
 */
package com.wt.led.data

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ad.creation.CreationRepository
import app.history.HistoryDao
import phrase.PhraseDao
import app.template.TemplateDao

/**
 * Room database exposing four DAOs.
 */
abstract class AppDatabase : RoomDatabase() {
  /**
   * Each accessor is declared nullable, so Kotlin callers must handle a null result.
   */
  abstract fun getPhraseDao(): PhraseDao?

  abstract fun getTemplateDao(): TemplateDao?

  abstract fun getCreationDao(): CreationRepository?

  abstract fun getHistoryDao(): HistoryDao?

  companion object {
    // Shared database slot, null until assigned; @Volatile makes a write on one thread visible to
    // reads on the others.
    @Volatile
    @JvmField
    var instance: AppDatabase? = null
    // Room runs this when a version 1 database is opened at version 2; @JvmField exposes it as a
    // plain static field to Java.
    @JvmField
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
      override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS keeps the step from failing when the table is already there. Room checks
        // the schema after migrating, so these names, types and NOT NULL flags must match the
        // histories entity exactly.
        database.execSQL("CREATE TABLE IF NOT EXISTS `histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creation_time` INTEGER NOT NULL, `modify_time` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `md5` TEXT NOT NULL, `history_id` INTEGER NOT NULL, `history_text` TEXT NOT NULL, `history_bold` INTEGER NOT NULL, `history_italics` INTEGER NOT NULL, `history_glow` INTEGER NOT NULL, `history_direction` INTEGER NOT NULL, `history_led` INTEGER NOT NULL, `history_flash` INTEGER NOT NULL, `history_scroll` INTEGER NOT NULL, `history_text_size` INTEGER NOT NULL, `history_text_font` INTEGER NOT NULL, `history_text_color` INTEGER NOT NULL, `history_text_color_grayscale` REAL NOT NULL, `history_text_preset_color` INTEGER NOT NULL, `history_stroke` INTEGER NOT NULL, `history_stroke_color` INTEGER NOT NULL, `history_stroke_color_grayscale` REAL NOT NULL, `history_stroke_preset_color` INTEGER NOT NULL, `history_shadow` INTEGER NOT NULL, `history_shadow_color` INTEGER NOT NULL, `history_shadow_color_grayscale` REAL NOT NULL, `history_shadow_preset_color` INTEGER NOT NULL, `history_background` INTEGER NOT NULL, `history_background_grayscale` REAL NOT NULL, `history_background_preset` INTEGER NOT NULL, `history_frame` INTEGER NOT NULL, `history_frame_color` INTEGER NOT NULL, `history_frame_color_grayscale` REAL NOT NULL, `history_frame_preset` INTEGER NOT NULL, `history_describe` TEXT NOT NULL, `history_creation_time` INTEGER NOT NULL, `history_modify_time` INTEGER NOT NULL, `history_is_deleted` INTEGER NOT NULL, `history_previous_id` INTEGER NOT NULL, `history_next_id` INTEGER NOT NULL)")
      }
    }
  }
}
