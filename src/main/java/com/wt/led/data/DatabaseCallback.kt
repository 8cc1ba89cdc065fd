/*
 * Room callback whose onCreate hook does nothing when the database is first created.
 */
package com.wt.led.data

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseCallback : RoomDatabase.Callback() {

  override fun onCreate(db: SupportSQLiteDatabase) {
  }
}
