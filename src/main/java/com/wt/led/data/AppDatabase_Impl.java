/*
 * Defines the concrete Room database over four SQLite tables (templates, phrases, creations and
 * histories). It creates them on a new file, checks an existing file against the expected columns,
 * empties them on request, and hands out one DAO object per table. Room calls createOpenHelper
 * when the database is built. The RoomOpenHelper delegate inside it creates the tables on a fresh
 * file, records the schema hash in room_master_table, and validates existing files through
 * onValidateSchema. onOpen stores the open connection and starts the invalidation tracker, which
 * watches the same four tables that clearAllTables empties. The four DAO getters build their
 * objects lazily under a lock on this database and cache them in volatile fields.
 */
package com.wt.led.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import ad.creation.CreationDaoImpl;
import ad.creation.CreationRepository;
import app.history.HistoryDao;
import app.history.HistoryDaoImpl;
import phrase.PhraseDao;
import phrase.PhraseDaoImpl;
import app.template.TemplateDao;
import app.template.TemplateDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO for the creations table, created on the first getCreationDao call and reused
   * afterwards. It is volatile so that the reference written inside the synchronized block is seen
   * by the unsynchronized null check in the getter. Its declared type is CreationRepository, while
   * the object stored is a CreationDaoImpl.
   */
  public volatile CreationRepository creationDao;

  /**
   * Cached HistoryDao, filled lazily by getHistoryDao under the same rule as creationDao.
   */
  public volatile HistoryDao historyDao;

  /**
   * Cached PhraseDao, filled lazily by getPhraseDao under the same rule as creationDao.
   */
  public volatile PhraseDao phraseDao;

  /**
   * Cached TemplateDao, filled lazily by getTemplateDao under the same rule as creationDao.
   */
  public volatile TemplateDao templateDao;

  /**
   * Builds the tracker that tells Room observers which tables changed. Both maps are empty because
   * no shadow tables or views are declared. The four names passed last are the only tables
   * watched, so a table added to the schema must also be named here, or writes to it are not
   * reported.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "templates","phrases","creations","histories");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when this runs on the main thread, unless main-thread queries were allowed
    // in the builder. The deletes, checkpoint and VACUUM below all block on disk I/O.
    super.assertNotMainThread();
    // The writable connection is fetched once and reused both for the deletes and for the cleanup
    // in the finally block.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through RoomDatabase rather than the raw connection, so the
      // invalidation tracker is informed of these writes when the transaction ends.
      super.beginTransaction();
      // No foreign keys are declared between the tables (see the empty foreign-key sets in
      // onValidateSchema), so the delete order carries no constraint. A DELETE without WHERE
      // removes every row, including rows whose is_deleted column is set.
      _db.execSQL("DELETE FROM `templates`");
      _db.execSQL("DELETE FROM `phrases`");
      _db.execSQL("DELETE FROM `creations`");
      _db.execSQL("DELETE FROM `histories`");
      // Success is marked only after all four deletes. An exception from any earlier delete skips
      // this line, so endTransaction rolls the whole batch back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is always closed. It must close before
      // the checkpoint and VACUUM, because VACUUM cannot run inside an open transaction.
      super.endTransaction();
      // A full WAL checkpoint copies the write-ahead log back into the main database file, so the
      // deletions are in the file that VACUUM then rebuilds. The returned cursor is closed at once
      // because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If the caller wrapped clearAllTables in its own transaction, the beginTransaction above
      // nested into it, and the connection is still inside a transaction here. SQLite rejects
      // VACUUM in that state, so VACUUM is skipped and the file keeps its current size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Called by Room with the builder's configuration. It wraps the schema logic in a RoomOpenHelper
   * callback and asks the configured factory for the SQLite helper that owns the file named in the
   * configuration.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) fixes the schema version at 2, which Room compares with the version stored in
    // the file to choose between creating the tables and migrating. The first hash string passed
    // after the delegate is the same identity hash that createAllTables writes into
    // room_master_table. The two must stay equal, or the stored schema no longer matches what this
    // helper expects.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs once on an empty file, before onCreate. It creates all four tables plus
      // room_master_table, which Room reads on later opens to detect schema changes.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // templates holds text, then for text, stroke, shadow, background and frame an INTEGER
        // value, a REAL grayscale value and a preset INTEGER. These are followed by describe, the
        // two timestamps, is_deleted and previous_id/next_id. AUTOINCREMENT keeps SQLite from
        // reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `bold` INTEGER NOT NULL, `italics` INTEGER NOT NULL, `glow` INTEGER NOT NULL, `direction` INTEGER NOT NULL, `led` INTEGER NOT NULL, `flash` INTEGER NOT NULL, `scroll` INTEGER NOT NULL, `text_size` INTEGER NOT NULL, `text_font` INTEGER NOT NULL, `text_color` INTEGER NOT NULL, `text_color_grayscale` REAL NOT NULL, `text_preset_color` INTEGER NOT NULL, `stroke` INTEGER NOT NULL, `stroke_color` INTEGER NOT NULL, `stroke_color_grayscale` REAL NOT NULL, `stroke_preset_color` INTEGER NOT NULL, `shadow` INTEGER NOT NULL, `shadow_color` INTEGER NOT NULL, `shadow_color_grayscale` REAL NOT NULL, `shadow_preset_color` INTEGER NOT NULL, `background` INTEGER NOT NULL, `background_grayscale` REAL NOT NULL, `background_preset` INTEGER NOT NULL, `frame` INTEGER NOT NULL, `frame_color` INTEGER NOT NULL, `frame_color_grayscale` REAL NOT NULL, `frame_preset` INTEGER NOT NULL, `describe` TEXT NOT NULL, `creation_time` INTEGER NOT NULL, `modify_time` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `previous_id` INTEGER NOT NULL, `next_id` INTEGER NOT NULL)");
        // phrases carries only text plus the same describe, timestamp, is_deleted and
        // previous_id/next_id columns used by the other tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `phrases` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `describe` TEXT NOT NULL, `creation_time` INTEGER NOT NULL, `modify_time` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `previous_id` INTEGER NOT NULL, `next_id` INTEGER NOT NULL)");
        // creations repeats every templates column under a creation_ prefix, with creation_id in
        // the place of the templates id, and adds its own id as the primary key. Unlike the other
        // three tables, that id has no AUTOINCREMENT, so SQLite may reuse a freed id for a later
        // row inserted without an id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `creations` (`id` INTEGER NOT NULL, `creation_id` INTEGER NOT NULL, `creation_text` TEXT NOT NULL, `creation_bold` INTEGER NOT NULL, `creation_italics` INTEGER NOT NULL, `creation_glow` INTEGER NOT NULL, `creation_direction` INTEGER NOT NULL, `creation_led` INTEGER NOT NULL, `creation_flash` INTEGER NOT NULL, `creation_scroll` INTEGER NOT NULL, `creation_text_size` INTEGER NOT NULL, `creation_text_font` INTEGER NOT NULL, `creation_text_color` INTEGER NOT NULL, `creation_text_color_grayscale` REAL NOT NULL, `creation_text_preset_color` INTEGER NOT NULL, `creation_stroke` INTEGER NOT NULL, `creation_stroke_color` INTEGER NOT NULL, `creation_stroke_color_grayscale` REAL NOT NULL, `creation_stroke_preset_color` INTEGER NOT NULL, `creation_shadow` INTEGER NOT NULL, `creation_shadow_color` INTEGER NOT NULL, `creation_shadow_color_grayscale` REAL NOT NULL, `creation_shadow_preset_color` INTEGER NOT NULL, `creation_background` INTEGER NOT NULL, `creation_background_grayscale` REAL NOT NULL, `creation_background_preset` INTEGER NOT NULL, `creation_frame` INTEGER NOT NULL, `creation_frame_color` INTEGER NOT NULL, `creation_frame_color_grayscale` REAL NOT NULL, `creation_frame_preset` INTEGER NOT NULL, `creation_describe` TEXT NOT NULL, `creation_creation_time` INTEGER NOT NULL, `creation_modify_time` INTEGER NOT NULL, `creation_is_deleted` INTEGER NOT NULL, `creation_previous_id` INTEGER NOT NULL, `creation_next_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // histories starts with its own id, md5, timestamps and is_deleted, then repeats the 35
        // templates columns under a history_ prefix, for 40 columns in all. The top-level
        // creation_time and is_deleted columns are separate from history_creation_time and
        // history_is_deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `md5` TEXT NOT NULL, `creation_time` INTEGER NOT NULL, `modify_time` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `history_id` INTEGER NOT NULL, `history_text` TEXT NOT NULL, `history_bold` INTEGER NOT NULL, `history_italics` INTEGER NOT NULL, `history_glow` INTEGER NOT NULL, `history_direction` INTEGER NOT NULL, `history_led` INTEGER NOT NULL, `history_flash` INTEGER NOT NULL, `history_scroll` INTEGER NOT NULL, `history_text_size` INTEGER NOT NULL, `history_text_font` INTEGER NOT NULL, `history_text_color` INTEGER NOT NULL, `history_text_color_grayscale` REAL NOT NULL, `history_text_preset_color` INTEGER NOT NULL, `history_stroke` INTEGER NOT NULL, `history_stroke_color` INTEGER NOT NULL, `history_stroke_color_grayscale` REAL NOT NULL, `history_stroke_preset_color` INTEGER NOT NULL, `history_shadow` INTEGER NOT NULL, `history_shadow_color` INTEGER NOT NULL, `history_shadow_color_grayscale` REAL NOT NULL, `history_shadow_preset_color` INTEGER NOT NULL, `history_background` INTEGER NOT NULL, `history_background_grayscale` REAL NOT NULL, `history_background_preset` INTEGER NOT NULL, `history_frame` INTEGER NOT NULL, `history_frame_color` INTEGER NOT NULL, `history_frame_color_grayscale` REAL NOT NULL, `history_frame_preset` INTEGER NOT NULL, `history_describe` TEXT NOT NULL, `history_creation_time` INTEGER NOT NULL, `history_modify_time` INTEGER NOT NULL, `history_is_deleted` INTEGER NOT NULL, `history_previous_id` INTEGER NOT NULL, `history_next_id` INTEGER NOT NULL)");
        // room_master_table stores the identity hash. IF NOT EXISTS keeps a rerun of this method
        // from failing when the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed key keeps exactly one row, overwriting any earlier hash
        // rather than adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c16f75471d2b3c2df17d94364beacf2d')");
      }

      // Used for destructive migration. It drops the four entity tables and then notifies each
      // registered callback. room_master_table is not dropped here; the next createAllTables
      // overwrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `templates`");
        db.execSQL("DROP TABLE IF EXISTS `phrases`");
        db.execSQL("DROP TABLE IF EXISTS `creations`");
        db.execSQL("DROP TABLE IF EXISTS `histories`");
        // mCallbacks is the builder's callback list and is null when none were added, hence the
        // guard. The same guard appears in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Called after createAllTables on a new file, so the callbacks see the freshly created,
      // empty tables.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker is initialised, because the tracker and the
        // rest of RoomDatabase use this field as the open connection.
        mDatabase = db;
        // Starts change tracking on this connection for the four tables named in
        // createInvalidationTracker. Callbacks run only after this step.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration step. It removes FTS sync triggers so that migrations can alter
      // tables without those triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: no work follows a migration for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares the live schema with the expected one table by table, in the order templates,
      // phrases, creations, histories. It returns a failed result naming the first table that
      // differs, along with Expected and Found dumps. Success is returned only when all four
      // tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial capacity equals the column count: 35 here, 8 for phrases, 36 for creations
        // and 40 for histories.
        final HashMap<String, TableInfo.Column> _columnsTemplates = new HashMap<String, TableInfo.Column>(35);
        // The Column arguments are name, SQL type, not-null flag, position in the primary key (1
        // for id, 0 for columns outside it), default value (none) and origin. Every column in
        // these four tables is NOT NULL, matching the CREATE statements.
        _columnsTemplates.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("bold", new TableInfo.Column("bold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("italics", new TableInfo.Column("italics", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("glow", new TableInfo.Column("glow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("direction", new TableInfo.Column("direction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("led", new TableInfo.Column("led", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("flash", new TableInfo.Column("flash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("scroll", new TableInfo.Column("scroll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("text_size", new TableInfo.Column("text_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("text_font", new TableInfo.Column("text_font", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("text_color", new TableInfo.Column("text_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Grayscale columns are REAL. The type string here must match the CREATE statement, or
        // validation fails even when the stored data is fine.
        _columnsTemplates.put("text_color_grayscale", new TableInfo.Column("text_color_grayscale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("text_preset_color", new TableInfo.Column("text_preset_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("stroke", new TableInfo.Column("stroke", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("stroke_color", new TableInfo.Column("stroke_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("stroke_color_grayscale", new TableInfo.Column("stroke_color_grayscale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("stroke_preset_color", new TableInfo.Column("stroke_preset_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("shadow", new TableInfo.Column("shadow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("shadow_color", new TableInfo.Column("shadow_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("shadow_color_grayscale", new TableInfo.Column("shadow_color_grayscale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("shadow_preset_color", new TableInfo.Column("shadow_preset_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("background", new TableInfo.Column("background", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("background_grayscale", new TableInfo.Column("background_grayscale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("background_preset", new TableInfo.Column("background_preset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("frame", new TableInfo.Column("frame", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("frame_color", new TableInfo.Column("frame_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("frame_color_grayscale", new TableInfo.Column("frame_color_grayscale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("frame_preset", new TableInfo.Column("frame_preset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("describe", new TableInfo.Column("describe", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("previous_id", new TableInfo.Column("previous_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("next_id", new TableInfo.Column("next_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the schema declares no foreign keys or indices. TableInfo
        // equality also compares these sets, so adding an index to the table without listing it
        // here would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplates = new TableInfo("templates", _columnsTemplates, _foreignKeysTemplates, _indicesTemplates);
        // Reads the columns, foreign keys and indices that the file actually has for this table.
        final TableInfo _existingTemplates = TableInfo.read(db, "templates");
        // Any difference in column names, types, nullability or primary-key position makes the two
        // descriptions unequal. The method returns at the first mismatching table, so later tables
        // are not checked or reported.
        if (!_infoTemplates.equals(_existingTemplates)) {
          // The message names the table and its entity class and prints both descriptions, so the
          // difference can be read off directly.
          return new RoomOpenHelper.ValidationResult(false, "templates(com.wt.led.ui.template.data.Template).\n"
              + " Expected:\n" + _infoTemplates + "\n"
              + " Found:\n" + _existingTemplates);
        }
        // phrases has 8 columns, again with id as the only primary-key column.
        final HashMap<String, TableInfo.Column> _columnsPhrases = new HashMap<String, TableInfo.Column>(8);
        _columnsPhrases.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhrases.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhrases.put("describe", new TableInfo.Column("describe", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhrases.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhrases.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhrases.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhrases.put("previous_id", new TableInfo.Column("previous_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhrases.put("next_id", new TableInfo.Column("next_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhrases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhrases = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhrases = new TableInfo("phrases", _columnsPhrases, _foreignKeysPhrases, _indicesPhrases);
        final TableInfo _existingPhrases = TableInfo.read(db, "phrases");
        if (!_infoPhrases.equals(_existingPhrases)) {
          return new RoomOpenHelper.ValidationResult(false, "phrases(com.wt.led.ui.phrase.data.Phrase).\n"
              + " Expected:\n" + _infoPhrases + "\n"
              + " Found:\n" + _existingPhrases);
        }
        // creations: id is primary-key position 1 here, just as in the tables declared with
        // AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsCreations = new HashMap<String, TableInfo.Column>(36);
        _columnsCreations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // creation_id is an ordinary NOT NULL column with no key or index, so the schema allows
        // several creations rows to share one creation_id value.
        _columnsCreations.put("creation_id", new TableInfo.Column("creation_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_text", new TableInfo.Column("creation_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_bold", new TableInfo.Column("creation_bold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_italics", new TableInfo.Column("creation_italics", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_glow", new TableInfo.Column("creation_glow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_direction", new TableInfo.Column("creation_direction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_led", new TableInfo.Column("creation_led", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_flash", new TableInfo.Column("creation_flash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_scroll", new TableInfo.Column("creation_scroll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_text_size", new TableInfo.Column("creation_text_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_text_font", new TableInfo.Column("creation_text_font", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_text_color", new TableInfo.Column("creation_text_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_text_color_grayscale", new TableInfo.Column("creation_text_color_grayscale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_text_preset_color", new TableInfo.Column("creation_text_preset_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_stroke", new TableInfo.Column("creation_stroke", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_stroke_color", new TableInfo.Column("creation_stroke_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_stroke_color_grayscale", new TableInfo.Column("creation_stroke_color_grayscale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_stroke_preset_color", new TableInfo.Column("creation_stroke_preset_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_shadow", new TableInfo.Column("creation_shadow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_shadow_color", new TableInfo.Column("creation_shadow_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_shadow_color_grayscale", new TableInfo.Column("creation_shadow_color_grayscale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_shadow_preset_color", new TableInfo.Column("creation_shadow_preset_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_background", new TableInfo.Column("creation_background", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_background_grayscale", new TableInfo.Column("creation_background_grayscale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_background_preset", new TableInfo.Column("creation_background_preset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_frame", new TableInfo.Column("creation_frame", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_frame_color", new TableInfo.Column("creation_frame_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_frame_color_grayscale", new TableInfo.Column("creation_frame_color_grayscale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_frame_preset", new TableInfo.Column("creation_frame_preset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_describe", new TableInfo.Column("creation_describe", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_creation_time", new TableInfo.Column("creation_creation_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_modify_time", new TableInfo.Column("creation_modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_is_deleted", new TableInfo.Column("creation_is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_previous_id", new TableInfo.Column("creation_previous_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreations.put("creation_next_id", new TableInfo.Column("creation_next_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCreations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreations = new TableInfo("creations", _columnsCreations, _foreignKeysCreations, _indicesCreations);
        final TableInfo _existingCreations = TableInfo.read(db, "creations");
        if (!_infoCreations.equals(_existingCreations)) {
          return new RoomOpenHelper.ValidationResult(false, "creations(com.wt.led.ui.creation.data.Creation).\n"
              + " Expected:\n" + _infoCreations + "\n"
              + " Found:\n" + _existingCreations);
        }
        // histories: 40 columns, made of 5 of its own followed by the 35 history_ columns.
        final HashMap<String, TableInfo.Column> _columnsHistories = new HashMap<String, TableInfo.Column>(40);
        _columnsHistories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Like creation_id, history_id carries no key or index, so the schema allows duplicate
        // values.
        _columnsHistories.put("history_id", new TableInfo.Column("history_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_text", new TableInfo.Column("history_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_bold", new TableInfo.Column("history_bold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_italics", new TableInfo.Column("history_italics", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_glow", new TableInfo.Column("history_glow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_direction", new TableInfo.Column("history_direction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_led", new TableInfo.Column("history_led", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_flash", new TableInfo.Column("history_flash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_scroll", new TableInfo.Column("history_scroll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_text_size", new TableInfo.Column("history_text_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_text_font", new TableInfo.Column("history_text_font", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_text_color", new TableInfo.Column("history_text_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_text_color_grayscale", new TableInfo.Column("history_text_color_grayscale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_text_preset_color", new TableInfo.Column("history_text_preset_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_stroke", new TableInfo.Column("history_stroke", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_stroke_color", new TableInfo.Column("history_stroke_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_stroke_color_grayscale", new TableInfo.Column("history_stroke_color_grayscale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_stroke_preset_color", new TableInfo.Column("history_stroke_preset_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_shadow", new TableInfo.Column("history_shadow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_shadow_color", new TableInfo.Column("history_shadow_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_shadow_color_grayscale", new TableInfo.Column("history_shadow_color_grayscale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_shadow_preset_color", new TableInfo.Column("history_shadow_preset_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_background", new TableInfo.Column("history_background", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_background_grayscale", new TableInfo.Column("history_background_grayscale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_background_preset", new TableInfo.Column("history_background_preset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_frame", new TableInfo.Column("history_frame", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_frame_color", new TableInfo.Column("history_frame_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_frame_color_grayscale", new TableInfo.Column("history_frame_color_grayscale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_frame_preset", new TableInfo.Column("history_frame_preset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_describe", new TableInfo.Column("history_describe", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_creation_time", new TableInfo.Column("history_creation_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_modify_time", new TableInfo.Column("history_modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_is_deleted", new TableInfo.Column("history_is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_previous_id", new TableInfo.Column("history_previous_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("history_next_id", new TableInfo.Column("history_next_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistories = new TableInfo("histories", _columnsHistories, _foreignKeysHistories, _indicesHistories);
        final TableInfo _existingHistories = TableInfo.read(db, "histories");
        // Last table checked; a mismatch here is reported only after the other three tables have
        // matched.
        if (!_infoHistories.equals(_existingHistories)) {
          return new RoomOpenHelper.ValidationResult(false, "histories(com.wt.led.ui.history.data.History).\n"
              + " Expected:\n" + _infoHistories + "\n"
              + " Found:\n" + _existingHistories);
        }
        // Reached only when all four tables match the expected layout. The message is null because
        // there is nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c16f75471d2b3c2df17d94364beacf2d", "a96e718c6b63f033d616d98be4b2128c");
    // The SQLite helper is configured with the context and file name from Room's configuration,
    // and with the RoomOpenHelper callback above, which receives the create, upgrade and open
    // events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the builder decides the concrete SQLite implementation. Room keeps the
    // returned helper and takes connections from it, as clearAllTables does through getOpenHelper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No auto-migrations are declared, so the list is empty. Moving from an older version therefore
   * depends on migrations or destructive-migration settings given to the builder.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Empty because no auto-migration needs a spec class.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _retSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _retSet;
  }

  /**
   * Maps each DAO type to the type converter classes it requires. Every list is empty, so no
   * converter instances have to be supplied when the database is built.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TemplateDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PhraseDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CreationRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HistoryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation: once the field is set, the first read returns it without taking
   * the lock. Otherwise, the lock on this database and a second null check ensure that only one
   * CreationDaoImpl is built, even when threads race, and every caller then gets that same object.
   */
  @Override
  public CreationRepository getCreationDao() {
    if (creationDao != null) {
      return creationDao;
    } else {
      synchronized(this) {
        // Re-checked inside the lock because another thread may have set the field between the
        // first check and acquiring the lock.
        if(creationDao == null) {
          creationDao = new CreationDaoImpl(this);
        }
        return creationDao;
      }
    }
  }

  /**
   * Same pattern as getCreationDao, for HistoryDaoImpl. All four getters lock on the database
   * object itself, so building one DAO briefly blocks the first calls to the others.
   */
  @Override
  public HistoryDao getHistoryDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new HistoryDaoImpl(this);
        }
        return historyDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as getCreationDao, building a PhraseDaoImpl once and returning it
   * on every later call.
   */
  @Override
  public PhraseDao getPhraseDao() {
    if (phraseDao != null) {
      return phraseDao;
    } else {
      synchronized(this) {
        if(phraseDao == null) {
          phraseDao = new PhraseDaoImpl(this);
        }
        return phraseDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as getCreationDao, building a TemplateDaoImpl once and returning it
   * on every later call.
   */
  @Override
  public TemplateDao getTemplateDao() {
    if (templateDao != null) {
      return templateDao;
    } else {
      synchronized(this) {
        if(templateDao == null) {
          templateDao = new TemplateDaoImpl(this);
        }
        return templateDao;
      }
    }
  }
}
