/*
 * Stores TextTemplate objects as rows of the `templates` table of a Room database and reads them
 * back. The constructor builds one insert adapter and one update adapter, each binding the same 35
 * fields in the same column order, plus a pooled delete-by-id statement. Every write asserts it is
 * off the main thread and not in a suspending transaction, runs inside a transaction, and ends
 * that transaction in a finally block, so a thrown exception rolls the write back. Reads map
 * columns by name into the 35-argument TextTemplate constructor and release their cursor and query
 * in finally. getAllTemplates instead returns LiveData that re-runs its query whenever the table
 * changes.
 */
package app.template;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every column list, parameter position and constructor argument order in this class must stay in
 * step with the `templates` table and with TextTemplate, because values are placed by position,
 * not by name.
 */
public final class TemplateDaoImpl implements TemplateDao {
  /**
   * Database shared by every method here, used for transactions, raw queries and the invalidation
   * tracking behind getAllTemplates.
   */
  public final RoomDatabase __db;
  /**
   * Built once in the constructor and reused by every insertTemplate call.
   */
  public final EntityInsertionAdapter<TextTemplate> __insertionAdapterOfTextTemplate;
  /**
   * Built once and reused by every updateTemplate call; it matches rows by `id`.
   */
  public final EntityDeletionOrUpdateAdapter<TextTemplate> __updateAdapterOfTextTemplate;
  /**
   * Pooled statement: each use must acquire it, bind it, execute it and then release it back, as
   * deleteById does.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;
  /**
   * Builds the adapters and statements once per DAO instance, so the SQL text and binding logic
   * are shared by all later calls.
   */
  public TemplateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTextTemplate = new EntityInsertionAdapter<TextTemplate>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose id already exists be replaced instead of failing. nullif(?,
        // 0) turns a bound templateId of 0 into NULL, leaving the key for the table to supply; any
        // other value is stored as given.
        return "INSERT OR REPLACE INTO `templates` (`id`,`text`,`bold`,`italics`,`glow`,`direction`,`led`,`flash`,`scroll`,`text_size`,`text_font`,`text_color`,`text_color_grayscale`,`text_preset_color`,`stroke`,`stroke_color`,`stroke_color_grayscale`,`stroke_preset_color`,`shadow`,`shadow_color`,`shadow_color_grayscale`,`shadow_preset_color`,`background`,`background_grayscale`,`background_preset`,`frame`,`frame_color`,`frame_color_grayscale`,`frame_preset`,`describe`,`creation_time`,`modify_time`,`is_deleted`,`previous_id`,`next_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TextTemplate value) {
        // Positions 1 to 35 follow the column list above one for one. Inserting or reordering a
        // column without shifting every later index would store values in the wrong columns.
        stmt.bindLong(1, value.templateId);
        // A null string is bound explicitly as SQL NULL because the statement API does not take
        // null through bindString; `describe` at position 30 is handled the same way.
        if (value.text == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.text);
        }
        // SQLite has no boolean type, so each flag is stored as 1 or 0; the readers below turn any
        // non-zero value back into true.
        final int _tmp = value.bold ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1 = value.italics ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2 = value.glow ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        stmt.bindLong(6, value.direction);
        stmt.bindLong(7, value.led);
        stmt.bindLong(8, value.flash);
        stmt.bindLong(9, value.scroll);
        stmt.bindLong(10, value.textSize);
        stmt.bindLong(11, value.textFont);
        stmt.bindLong(12, value.textColor);
        // Grayscale values are floats widened to double for binding; the readers narrow them back
        // with getFloat.
        stmt.bindDouble(13, value.textColorGrayscale);
        stmt.bindLong(14, value.textPresetColor);
        stmt.bindLong(15, value.stroke);
        stmt.bindLong(16, value.strokeColor);
        stmt.bindDouble(17, value.strokeColorGrayscale);
        stmt.bindLong(18, value.strokePresetColor);
        stmt.bindLong(19, value.shadow);
        stmt.bindLong(20, value.shadowColor);
        stmt.bindDouble(21, value.shadowColorGrayscale);
        stmt.bindLong(22, value.shadowPresetColor);
        stmt.bindLong(23, value.background);
        stmt.bindDouble(24, value.backgroundGrayscale);
        stmt.bindLong(25, value.backgroundPreset);
        stmt.bindLong(26, value.frame);
        stmt.bindLong(27, value.frameColor);
        stmt.bindDouble(28, value.frameColorGrayscale);
        stmt.bindLong(29, value.framePreset);
        if (value.describe == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.describe);
        }
        // Times and the previous and next ids are stored as full 64-bit longs, with no conversion.
        stmt.bindLong(31, value.createTime);
        stmt.bindLong(32, value.modifyTime);
        final int _tmp_3 = value.isDeleted ? 1 : 0;
        stmt.bindLong(33, _tmp_3);
        stmt.bindLong(34, value.previousId);
        stmt.bindLong(35, value.nextId);
      }
    };
    this.__updateAdapterOfTextTemplate = new EntityDeletionOrUpdateAdapter<TextTemplate>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this statement on a constraint violation and keeps the surrounding
        // transaction usable. The SET list also writes `id`, and the row to change is chosen by a
        // 36th parameter in the WHERE clause.
        return "UPDATE OR ABORT `templates` SET `id` = ?,`text` = ?,`bold` = ?,`italics` = ?,`glow` = ?,`direction` = ?,`led` = ?,`flash` = ?,`scroll` = ?,`text_size` = ?,`text_font` = ?,`text_color` = ?,`text_color_grayscale` = ?,`text_preset_color` = ?,`stroke` = ?,`stroke_color` = ?,`stroke_color_grayscale` = ?,`stroke_preset_color` = ?,`shadow` = ?,`shadow_color` = ?,`shadow_color_grayscale` = ?,`shadow_preset_color` = ?,`background` = ?,`background_grayscale` = ?,`background_preset` = ?,`frame` = ?,`frame_color` = ?,`frame_color_grayscale` = ?,`frame_preset` = ?,`describe` = ?,`creation_time` = ?,`modify_time` = ?,`is_deleted` = ?,`previous_id` = ?,`next_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TextTemplate value) {
        // Positions 1 to 35 use exactly the same order and conversions as the insert adapter, so a
        // change to one binding must be made in both.
        stmt.bindLong(1, value.templateId);
        if (value.text == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.text);
        }
        final int _tmp = value.bold ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1 = value.italics ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2 = value.glow ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        stmt.bindLong(6, value.direction);
        stmt.bindLong(7, value.led);
        stmt.bindLong(8, value.flash);
        stmt.bindLong(9, value.scroll);
        stmt.bindLong(10, value.textSize);
        stmt.bindLong(11, value.textFont);
        stmt.bindLong(12, value.textColor);
        stmt.bindDouble(13, value.textColorGrayscale);
        stmt.bindLong(14, value.textPresetColor);
        stmt.bindLong(15, value.stroke);
        stmt.bindLong(16, value.strokeColor);
        stmt.bindDouble(17, value.strokeColorGrayscale);
        stmt.bindLong(18, value.strokePresetColor);
        stmt.bindLong(19, value.shadow);
        stmt.bindLong(20, value.shadowColor);
        stmt.bindDouble(21, value.shadowColorGrayscale);
        stmt.bindLong(22, value.shadowPresetColor);
        stmt.bindLong(23, value.background);
        stmt.bindDouble(24, value.backgroundGrayscale);
        stmt.bindLong(25, value.backgroundPreset);
        stmt.bindLong(26, value.frame);
        stmt.bindLong(27, value.frameColor);
        stmt.bindDouble(28, value.frameColorGrayscale);
        stmt.bindLong(29, value.framePreset);
        if (value.describe == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.describe);
        }
        stmt.bindLong(31, value.createTime);
        stmt.bindLong(32, value.modifyTime);
        final int _tmp_3 = value.isDeleted ? 1 : 0;
        stmt.bindLong(33, _tmp_3);
        stmt.bindLong(34, value.previousId);
        stmt.bindLong(35, value.nextId);
        // The WHERE parameter is the same templateId bound at position 1, so `id` is rewritten to
        // its own value. If no row has that id, nothing changes and the update count is 0.
        stmt.bindLong(36, value.templateId);
      }
    };
    // Statement for deleting all templates; created but not kept or used.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from templates";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes one parameter, the id bound in deleteById.
        final String _query = "delete from templates where id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertTemplate(final TextTemplate newTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTextTemplate.insertAndReturnId(newTemplate);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateTemplate(final TextTemplate newTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed: 1 when a row with that id exists, 0
      // when none does. Adding 0 does not change the value.
      final int _total = __updateAdapterOfTextTemplate.handle(newTemplate) + 0;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the pool and bound before the transaction starts. The finally
    // block releases it after the transaction ends, so the pool gets it back even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting an id that is absent passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int countTemplates() {
    // count(id) counts non-NULL ids. An aggregate without GROUP BY always yields exactly one row,
    // so an empty table gives 0 from that row.
    final String _sql = "select count(id) from templates";
    // Pooled query with no arguments; it is released in the finally block together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The else branch returns 0 if the cursor unexpectedly has no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the templates with the given id.
  @Override
  public int removeById(final long id) {
    // This only reads the table; no row is changed. An id not present yields 0.
    final String _sql = "select count(*) from templates where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The single parameter is bound before the query runs.
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TextTemplate getById(final long id) {
    // Selects all columns, so each index is looked up by name below. The table's physical column
    // order therefore does not matter, but a renamed or dropped column makes getColumnIndexOrThrow
    // throw before any row is read.
    final String _sql = "select * from templates where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfBold = CursorUtil.getColumnIndexOrThrow(_cursor, "bold");
      final int _cursorIndexOfItalics = CursorUtil.getColumnIndexOrThrow(_cursor, "italics");
      final int _cursorIndexOfGlow = CursorUtil.getColumnIndexOrThrow(_cursor, "glow");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfLed = CursorUtil.getColumnIndexOrThrow(_cursor, "led");
      final int _cursorIndexOfFlash = CursorUtil.getColumnIndexOrThrow(_cursor, "flash");
      final int _cursorIndexOfScroll = CursorUtil.getColumnIndexOrThrow(_cursor, "scroll");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfTextFont = CursorUtil.getColumnIndexOrThrow(_cursor, "text_font");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTextColorGrayscale = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color_grayscale");
      final int _cursorIndexOfTextPresetColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_preset_color");
      final int _cursorIndexOfStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "stroke");
      final int _cursorIndexOfStrokeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "stroke_color");
      final int _cursorIndexOfStrokeColorGrayscale = CursorUtil.getColumnIndexOrThrow(_cursor, "stroke_color_grayscale");
      final int _cursorIndexOfStrokePresetColor = CursorUtil.getColumnIndexOrThrow(_cursor, "stroke_preset_color");
      final int _cursorIndexOfShadow = CursorUtil.getColumnIndexOrThrow(_cursor, "shadow");
      final int _cursorIndexOfShadowColor = CursorUtil.getColumnIndexOrThrow(_cursor, "shadow_color");
      final int _cursorIndexOfShadowColorGrayscale = CursorUtil.getColumnIndexOrThrow(_cursor, "shadow_color_grayscale");
      final int _cursorIndexOfShadowPresetColor = CursorUtil.getColumnIndexOrThrow(_cursor, "shadow_preset_color");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfBackgroundGrayscale = CursorUtil.getColumnIndexOrThrow(_cursor, "background_grayscale");
      final int _cursorIndexOfBackgroundPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "background_preset");
      final int _cursorIndexOfFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "frame");
      final int _cursorIndexOfFrameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_color");
      final int _cursorIndexOfFrameColorGrayscale = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_color_grayscale");
      final int _cursorIndexOfFramePreset = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_preset");
      final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfPreviousId = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_id");
      final int _cursorIndexOfNextId = CursorUtil.getColumnIndexOrThrow(_cursor, "next_id");
      final TextTemplate _result;
      // Only the first row is read. With no matching id the method returns null, so callers must
      // check for null.
      if (_cursor.moveToFirst()) {
        final long _tmpTemplateId;
        _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        final String _tmpText;
        // A NULL `text` stays null in the object instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final boolean _tmpBold;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBold);
        // Any non-zero value reads as true. For example, a stored 1 gives true and a stored 0
        // gives false.
        _tmpBold = _tmp != 0;
        final boolean _tmpItalics;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfItalics);
        _tmpItalics = _tmp_1 != 0;
        final boolean _tmpGlow;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGlow);
        _tmpGlow = _tmp_2 != 0;
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        final int _tmpLed;
        _tmpLed = _cursor.getInt(_cursorIndexOfLed);
        final int _tmpFlash;
        _tmpFlash = _cursor.getInt(_cursorIndexOfFlash);
        final int _tmpScroll;
        _tmpScroll = _cursor.getInt(_cursorIndexOfScroll);
        final int _tmpTextSize;
        _tmpTextSize = _cursor.getInt(_cursorIndexOfTextSize);
        final int _tmpTextFont;
        _tmpTextFont = _cursor.getInt(_cursorIndexOfTextFont);
        final int _tmpTextColor;
        _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
        final float _tmpTextColorGrayscale;
        // Narrows the stored double back to float, the reverse of the bindDouble widening in the
        // adapters.
        _tmpTextColorGrayscale = _cursor.getFloat(_cursorIndexOfTextColorGrayscale);
        final int _tmpTextPresetColor;
        _tmpTextPresetColor = _cursor.getInt(_cursorIndexOfTextPresetColor);
        final int _tmpStroke;
        _tmpStroke = _cursor.getInt(_cursorIndexOfStroke);
        final int _tmpStrokeColor;
        _tmpStrokeColor = _cursor.getInt(_cursorIndexOfStrokeColor);
        final float _tmpStrokeColorGrayscale;
        _tmpStrokeColorGrayscale = _cursor.getFloat(_cursorIndexOfStrokeColorGrayscale);
        final int _tmpStrokePresetColor;
        _tmpStrokePresetColor = _cursor.getInt(_cursorIndexOfStrokePresetColor);
        final int _tmpShadow;
        _tmpShadow = _cursor.getInt(_cursorIndexOfShadow);
        final int _tmpShadowColor;
        _tmpShadowColor = _cursor.getInt(_cursorIndexOfShadowColor);
        final float _tmpShadowColorGrayscale;
        _tmpShadowColorGrayscale = _cursor.getFloat(_cursorIndexOfShadowColorGrayscale);
        final int _tmpShadowPresetColor;
        _tmpShadowPresetColor = _cursor.getInt(_cursorIndexOfShadowPresetColor);
        final int _tmpBackground;
        _tmpBackground = _cursor.getInt(_cursorIndexOfBackground);
        final float _tmpBackgroundGrayscale;
        _tmpBackgroundGrayscale = _cursor.getFloat(_cursorIndexOfBackgroundGrayscale);
        final int _tmpBackgroundPreset;
        _tmpBackgroundPreset = _cursor.getInt(_cursorIndexOfBackgroundPreset);
        final int _tmpFrame;
        _tmpFrame = _cursor.getInt(_cursorIndexOfFrame);
        final int _tmpFrameColor;
        _tmpFrameColor = _cursor.getInt(_cursorIndexOfFrameColor);
        final float _tmpFrameColorGrayscale;
        _tmpFrameColorGrayscale = _cursor.getFloat(_cursorIndexOfFrameColorGrayscale);
        final int _tmpFramePreset;
        _tmpFramePreset = _cursor.getInt(_cursorIndexOfFramePreset);
        final String _tmpDescribe;
        if (_cursor.isNull(_cursorIndexOfDescribe)) {
          _tmpDescribe = null;
        } else {
          _tmpDescribe = _cursor.getString(_cursorIndexOfDescribe);
        }
        final long _tmpCreateTime;
        // The times and the previous and next ids are read as longs to keep their full range.
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        final boolean _tmpIsDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_3 != 0;
        final long _tmpPreviousId;
        _tmpPreviousId = _cursor.getLong(_cursorIndexOfPreviousId);
        final long _tmpNextId;
        _tmpNextId = _cursor.getLong(_cursorIndexOfNextId);
        // Arguments are passed by position, so their order must match the TextTemplate
        // constructor's parameter order exactly.
        _result = new TextTemplate(_tmpTemplateId,_tmpText,_tmpBold,_tmpItalics,_tmpGlow,_tmpDirection,_tmpLed,_tmpFlash,_tmpScroll,_tmpTextSize,_tmpTextFont,_tmpTextColor,_tmpTextColorGrayscale,_tmpTextPresetColor,_tmpStroke,_tmpStrokeColor,_tmpStrokeColorGrayscale,_tmpStrokePresetColor,_tmpShadow,_tmpShadowColor,_tmpShadowColorGrayscale,_tmpShadowPresetColor,_tmpBackground,_tmpBackgroundGrayscale,_tmpBackgroundPreset,_tmpFrame,_tmpFrameColor,_tmpFrameColorGrayscale,_tmpFramePreset,_tmpDescribe,_tmpCreateTime,_tmpModifyTime,_tmpIsDeleted,_tmpPreviousId,_tmpNextId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<TextTemplate>> getAllTemplates() {
    // Newest modification comes first. Rows are not filtered on `is_deleted`, so flagged rows are
    // included too.
    final String _sql = "select * from templates order by modify_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches only the `templates` table. Each change to that table re-runs the
    // callable and delivers a fresh list. The false argument means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"templates"}, false, new Callable<List<TextTemplate>>() {
      @Override
      public List<TextTemplate> call() throws Exception {
        // The same pooled statement is reused on every re-run, so it is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfBold = CursorUtil.getColumnIndexOrThrow(_cursor, "bold");
          final int _cursorIndexOfItalics = CursorUtil.getColumnIndexOrThrow(_cursor, "italics");
          final int _cursorIndexOfGlow = CursorUtil.getColumnIndexOrThrow(_cursor, "glow");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfLed = CursorUtil.getColumnIndexOrThrow(_cursor, "led");
          final int _cursorIndexOfFlash = CursorUtil.getColumnIndexOrThrow(_cursor, "flash");
          final int _cursorIndexOfScroll = CursorUtil.getColumnIndexOrThrow(_cursor, "scroll");
          final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
          final int _cursorIndexOfTextFont = CursorUtil.getColumnIndexOrThrow(_cursor, "text_font");
          final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
          final int _cursorIndexOfTextColorGrayscale = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color_grayscale");
          final int _cursorIndexOfTextPresetColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_preset_color");
          final int _cursorIndexOfStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "stroke");
          final int _cursorIndexOfStrokeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "stroke_color");
          final int _cursorIndexOfStrokeColorGrayscale = CursorUtil.getColumnIndexOrThrow(_cursor, "stroke_color_grayscale");
          final int _cursorIndexOfStrokePresetColor = CursorUtil.getColumnIndexOrThrow(_cursor, "stroke_preset_color");
          final int _cursorIndexOfShadow = CursorUtil.getColumnIndexOrThrow(_cursor, "shadow");
          final int _cursorIndexOfShadowColor = CursorUtil.getColumnIndexOrThrow(_cursor, "shadow_color");
          final int _cursorIndexOfShadowColorGrayscale = CursorUtil.getColumnIndexOrThrow(_cursor, "shadow_color_grayscale");
          final int _cursorIndexOfShadowPresetColor = CursorUtil.getColumnIndexOrThrow(_cursor, "shadow_preset_color");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfBackgroundGrayscale = CursorUtil.getColumnIndexOrThrow(_cursor, "background_grayscale");
          final int _cursorIndexOfBackgroundPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "background_preset");
          final int _cursorIndexOfFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "frame");
          final int _cursorIndexOfFrameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_color");
          final int _cursorIndexOfFrameColorGrayscale = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_color_grayscale");
          final int _cursorIndexOfFramePreset = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_preset");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfPreviousId = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_id");
          final int _cursorIndexOfNextId = CursorUtil.getColumnIndexOrThrow(_cursor, "next_id");
          // The list is sized from the cursor's row count. An empty table gives an empty list,
          // never null.
          final List<TextTemplate> _result = new ArrayList<TextTemplate>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once,
          // in the ORDER BY order.
          while(_cursor.moveToNext()) {
            final TextTemplate _item;
            final long _tmpTemplateId;
            _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpBold;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBold);
            _tmpBold = _tmp != 0;
            final boolean _tmpItalics;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfItalics);
            _tmpItalics = _tmp_1 != 0;
            final boolean _tmpGlow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfGlow);
            _tmpGlow = _tmp_2 != 0;
            final int _tmpDirection;
            _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
            final int _tmpLed;
            _tmpLed = _cursor.getInt(_cursorIndexOfLed);
            final int _tmpFlash;
            _tmpFlash = _cursor.getInt(_cursorIndexOfFlash);
            final int _tmpScroll;
            _tmpScroll = _cursor.getInt(_cursorIndexOfScroll);
            final int _tmpTextSize;
            _tmpTextSize = _cursor.getInt(_cursorIndexOfTextSize);
            final int _tmpTextFont;
            _tmpTextFont = _cursor.getInt(_cursorIndexOfTextFont);
            final int _tmpTextColor;
            _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
            final float _tmpTextColorGrayscale;
            _tmpTextColorGrayscale = _cursor.getFloat(_cursorIndexOfTextColorGrayscale);
            final int _tmpTextPresetColor;
            _tmpTextPresetColor = _cursor.getInt(_cursorIndexOfTextPresetColor);
            final int _tmpStroke;
            _tmpStroke = _cursor.getInt(_cursorIndexOfStroke);
            final int _tmpStrokeColor;
            _tmpStrokeColor = _cursor.getInt(_cursorIndexOfStrokeColor);
            final float _tmpStrokeColorGrayscale;
            _tmpStrokeColorGrayscale = _cursor.getFloat(_cursorIndexOfStrokeColorGrayscale);
            final int _tmpStrokePresetColor;
            _tmpStrokePresetColor = _cursor.getInt(_cursorIndexOfStrokePresetColor);
            final int _tmpShadow;
            _tmpShadow = _cursor.getInt(_cursorIndexOfShadow);
            final int _tmpShadowColor;
            _tmpShadowColor = _cursor.getInt(_cursorIndexOfShadowColor);
            final float _tmpShadowColorGrayscale;
            _tmpShadowColorGrayscale = _cursor.getFloat(_cursorIndexOfShadowColorGrayscale);
            final int _tmpShadowPresetColor;
            _tmpShadowPresetColor = _cursor.getInt(_cursorIndexOfShadowPresetColor);
            final int _tmpBackground;
            _tmpBackground = _cursor.getInt(_cursorIndexOfBackground);
            final float _tmpBackgroundGrayscale;
            _tmpBackgroundGrayscale = _cursor.getFloat(_cursorIndexOfBackgroundGrayscale);
            final int _tmpBackgroundPreset;
            _tmpBackgroundPreset = _cursor.getInt(_cursorIndexOfBackgroundPreset);
            final int _tmpFrame;
            _tmpFrame = _cursor.getInt(_cursorIndexOfFrame);
            final int _tmpFrameColor;
            _tmpFrameColor = _cursor.getInt(_cursorIndexOfFrameColor);
            final float _tmpFrameColorGrayscale;
            _tmpFrameColorGrayscale = _cursor.getFloat(_cursorIndexOfFrameColorGrayscale);
            final int _tmpFramePreset;
            _tmpFramePreset = _cursor.getInt(_cursorIndexOfFramePreset);
            final String _tmpDescribe;
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _tmpDescribe = null;
            } else {
              _tmpDescribe = _cursor.getString(_cursorIndexOfDescribe);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            final long _tmpPreviousId;
            _tmpPreviousId = _cursor.getLong(_cursorIndexOfPreviousId);
            final long _tmpNextId;
            _tmpNextId = _cursor.getLong(_cursorIndexOfNextId);
            // Same positional argument order as in getById; a change to TextTemplate's constructor
            // must be applied in both places.
            _item = new TextTemplate(_tmpTemplateId,_tmpText,_tmpBold,_tmpItalics,_tmpGlow,_tmpDirection,_tmpLed,_tmpFlash,_tmpScroll,_tmpTextSize,_tmpTextFont,_tmpTextColor,_tmpTextColorGrayscale,_tmpTextPresetColor,_tmpStroke,_tmpStrokeColor,_tmpStrokeColorGrayscale,_tmpStrokePresetColor,_tmpShadow,_tmpShadowColor,_tmpShadowColorGrayscale,_tmpShadowPresetColor,_tmpBackground,_tmpBackgroundGrayscale,_tmpBackgroundPreset,_tmpFrame,_tmpFrameColor,_tmpFrameColorGrayscale,_tmpFramePreset,_tmpDescribe,_tmpCreateTime,_tmpModifyTime,_tmpIsDeleted,_tmpPreviousId,_tmpNextId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays alive for later re-runs.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
