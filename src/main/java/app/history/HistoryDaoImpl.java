/*
 * Stores History records in the SQLite table histories through Room and reads them back, each
 * History keeping five columns of its own plus an embedded TextTemplate spread over 35
 * history_-prefixed columns. Writes go through statements prepared in the constructor: an
 * insertion adapter, an update adapter and shared delete and history_id statements. Each write
 * runs inside its own transaction that commits only if the statement returns normally. Reads turn
 * every cursor row into a History with a newly built TextTemplate, either once for one md5 or as
 * LiveData over the whole table that is recomputed when histories changes. resetHistoryId and
 * updateHistoryId work as a pair on the history_id column: the first marks rows of other md5
 * values with -1, the second lets rows of one md5 take a history_id that is either already theirs
 * or -1.
 */
package app.history;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.template.TextTemplate;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every method except getAllLiveData calls assertNotMainThread before touching the database, so
 * callers must run them on a background thread; getAllLiveData instead defers its query to the
 * LiveData callable.
 */
public final class HistoryDaoImpl implements HistoryDao {
    /**
     * Every adapter and shared statement below is tied to this database at construction, so one
     * instance of this class serves exactly this database.
     */
    public final RoomDatabase database;

    /**
     * Prepared once and reused by every insert call; its 40 parameters are filled by bind for each
     * History.
     */
    public final EntityInsertionAdapter<History> insertionAdapter;

    /**
     * Prepared once and reused by update; binds 40 column values plus the id used in the WHERE
     * clause.
     */
    public final EntityDeletionOrUpdateAdapter<History> updateAdapter;

    /**
     * Compares its single parameter with the primary id column, not with history_id.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Has no parameters and no WHERE clause, so it clears the whole table.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Used by resetHistoryId to move rows of other md5 values off a history_id by setting it to
     * -1.
     */
    public final SharedSQLiteStatement resetHistoryIdStatement;

    /**
     * Used by updateHistoryId; binds modify_time, the new history_id, the history_id to match and
     * the md5.
     */
    public final SharedSQLiteStatement updateHistoryIdStatement;
    public HistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<History>(database) {

            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes on a uniqueness constraint, such as
                // an existing id, is deleted and replaced rather than making the insert fail.
                // nullif(?, 0) turns a bound id of 0 into NULL, so a History whose id is still 0
                // is written without an explicit key, while any other id is written as given. The
                // column order here fixes the bind indexes below: 1 to 5 for History's own fields,
                // 6 to 40 for the template.
                return "INSERT OR REPLACE INTO `histories` (`id`,`md5`,`creation_time`,`modify_time`,`is_deleted`,`history_id`,`history_text`,`history_bold`,`history_italics`,`history_glow`,`history_direction`,`history_led`,`history_flash`,`history_scroll`,`history_text_size`,`history_text_font`,`history_text_color`,`history_text_color_grayscale`,`history_text_preset_color`,`history_stroke`,`history_stroke_color`,`history_stroke_color_grayscale`,`history_stroke_preset_color`,`history_shadow`,`history_shadow_color`,`history_shadow_color_grayscale`,`history_shadow_preset_color`,`history_background`,`history_background_grayscale`,`history_background_preset`,`history_frame`,`history_frame_color`,`history_frame_color_grayscale`,`history_frame_preset`,`history_describe`,`history_creation_time`,`history_modify_time`,`history_is_deleted`,`history_previous_id`,`history_next_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, History value) {
                // Parameter indexes match the column list one to one; adding or moving a column
                // means shifting every later index here, in the update binder and in both read
                // loops.
                statement.bindLong(1, value.id);
                // A null md5 is stored as SQL NULL, and the read loops turn NULL back into a null
                // String.
                if (value.md5 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.md5);
                }
                statement.bindLong(3, value.createTime);
                statement.bindLong(4, value.modifyTime);
                // Booleans are stored as 1 or 0; the read loops treat any nonzero value as true.
                statement.bindLong(5, value.isDeleted ? 1L : 0L);
                TextTemplate template = value.template;
                // When template is null the else branch writes NULL to all 35 template columns;
                // reading such a row back still yields a non-null TextTemplate, because both read
                // loops construct one for every row.
                if (template != null) {
                    // The template id goes into history_id, the column that resetHistoryId and
                    // updateHistoryId rewrite in place.
                    statement.bindLong(6, template.templateId);
                    if (template.text == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, template.text);
                    }
                    statement.bindLong(8, template.bold ? 1L : 0L);
                    statement.bindLong(9, template.italics ? 1L : 0L);
                    statement.bindLong(10, template.glow ? 1L : 0L);
                    statement.bindLong(11, template.direction);
                    statement.bindLong(12, template.led);
                    statement.bindLong(13, template.flash);
                    statement.bindLong(14, template.scroll);
                    statement.bindLong(15, template.textSize);
                    statement.bindLong(16, template.textFont);
                    statement.bindLong(17, template.textColor);
                    // Grayscale values are widened to double here and narrowed back with getFloat
                    // when read, so a float survives the round trip unchanged.
                    statement.bindDouble(18, template.textColorGrayscale);
                    statement.bindLong(19, template.textPresetColor);
                    statement.bindLong(20, template.stroke);
                    statement.bindLong(21, template.strokeColor);
                    statement.bindDouble(22, template.strokeColorGrayscale);
                    statement.bindLong(23, template.strokePresetColor);
                    statement.bindLong(24, template.shadow);
                    statement.bindLong(25, template.shadowColor);
                    statement.bindDouble(26, template.shadowColorGrayscale);
                    statement.bindLong(27, template.shadowPresetColor);
                    statement.bindLong(28, template.background);
                    statement.bindDouble(29, template.backgroundGrayscale);
                    statement.bindLong(30, template.backgroundPreset);
                    statement.bindLong(31, template.frame);
                    statement.bindLong(32, template.frameColor);
                    statement.bindDouble(33, template.frameColorGrayscale);
                    statement.bindLong(34, template.framePreset);
                    if (template.describe == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindString(35, template.describe);
                    }
                    // The template keeps its own creation, modify and deleted values in separate
                    // history_ columns, independent of the History's columns 3 to 5.
                    statement.bindLong(36, template.createTime);
                    statement.bindLong(37, template.modifyTime);
                    statement.bindLong(38, template.isDeleted ? 1L : 0L);
                    statement.bindLong(39, template.previousId);
                    statement.bindLong(40, template.nextId);
                } else {
                    // No template: every template column is bound to null
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<History>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint violation abort the statement and throw,
                // which in update skips setTransactionSuccessful and rolls the transaction back.
                // SET id = ? writes the same value the WHERE clause matches, since both come from
                // value.id.
                return "UPDATE OR ABORT `histories` SET `id` = ?,`md5` = ?,`creation_time` = ?,`modify_time` = ?,`is_deleted` = ?,`history_id` = ?,`history_text` = ?,`history_bold` = ?,`history_italics` = ?,`history_glow` = ?,`history_direction` = ?,`history_led` = ?,`history_flash` = ?,`history_scroll` = ?,`history_text_size` = ?,`history_text_font` = ?,`history_text_color` = ?,`history_text_color_grayscale` = ?,`history_text_preset_color` = ?,`history_stroke` = ?,`history_stroke_color` = ?,`history_stroke_color_grayscale` = ?,`history_stroke_preset_color` = ?,`history_shadow` = ?,`history_shadow_color` = ?,`history_shadow_color_grayscale` = ?,`history_shadow_preset_color` = ?,`history_background` = ?,`history_background_grayscale` = ?,`history_background_preset` = ?,`history_frame` = ?,`history_frame_color` = ?,`history_frame_color_grayscale` = ?,`history_frame_preset` = ?,`history_describe` = ?,`history_creation_time` = ?,`history_modify_time` = ?,`history_is_deleted` = ?,`history_previous_id` = ?,`history_next_id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, History value) {
                // Indexes 1 to 40 mirror the insertion binder exactly, including the null handling
                // for md5, text, describe and a missing template; only parameter 41 is extra.
                statement.bindLong(1, value.id);
                if (value.md5 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.md5);
                }
                statement.bindLong(3, value.createTime);
                statement.bindLong(4, value.modifyTime);
                statement.bindLong(5, value.isDeleted ? 1L : 0L);
                TextTemplate template = value.template;
                if (template != null) {
                    statement.bindLong(6, template.templateId);
                    if (template.text == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, template.text);
                    }
                    statement.bindLong(8, template.bold ? 1L : 0L);
                    statement.bindLong(9, template.italics ? 1L : 0L);
                    statement.bindLong(10, template.glow ? 1L : 0L);
                    statement.bindLong(11, template.direction);
                    statement.bindLong(12, template.led);
                    statement.bindLong(13, template.flash);
                    statement.bindLong(14, template.scroll);
                    statement.bindLong(15, template.textSize);
                    statement.bindLong(16, template.textFont);
                    statement.bindLong(17, template.textColor);
                    statement.bindDouble(18, template.textColorGrayscale);
                    statement.bindLong(19, template.textPresetColor);
                    statement.bindLong(20, template.stroke);
                    statement.bindLong(21, template.strokeColor);
                    statement.bindDouble(22, template.strokeColorGrayscale);
                    statement.bindLong(23, template.strokePresetColor);
                    statement.bindLong(24, template.shadow);
                    statement.bindLong(25, template.shadowColor);
                    statement.bindDouble(26, template.shadowColorGrayscale);
                    statement.bindLong(27, template.shadowPresetColor);
                    statement.bindLong(28, template.background);
                    statement.bindDouble(29, template.backgroundGrayscale);
                    statement.bindLong(30, template.backgroundPreset);
                    statement.bindLong(31, template.frame);
                    statement.bindLong(32, template.frameColor);
                    statement.bindDouble(33, template.frameColorGrayscale);
                    statement.bindLong(34, template.framePreset);
                    String str = template.describe;
                    if (str == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindString(35, str);
                    }
                    statement.bindLong(36, template.createTime);
                    statement.bindLong(37, template.modifyTime);
                    statement.bindLong(38, template.isDeleted ? 1L : 0L);
                    statement.bindLong(39, template.previousId);
                    statement.bindLong(40, template.nextId);
                } else {
                    // No template: every template column is bound to null
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                }
                // The row to change is picked by the entity's own id; if no row has that id,
                // nothing is written and handle reports 0 rows.
                statement.bindLong(41, value.id);
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The id compared here is the row key, the same value an insert returns.
                return "delete from histories where id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes all rows regardless of md5, history_id or is_deleted.
                return "delete from histories";
            }
        };
        this.resetHistoryIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rows whose md5 is NULL never match, because md5 != ? evaluates to NULL rather
                // than true for them. Example: with rows (history_id 5, md5 "a") and (5, "b"),
                // binding 5 and "a" turns only the second row into history_id -1.
                return "update histories SET history_id = -1 where (history_id = ?) AND (md5 != ?)";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update histories SET modify_time = ? where md5 = ?";
            }
        };
        this.updateHistoryIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The OR history_id = -1 branch lets rows freed by the reset statement be claimed
                // again. Example: rows with md5 "a" and history_id 5, -1 and 7; binding history_id
                // 5 updates the first two rows and leaves the row with 7 alone.
                return "update histories SET modify_time = ?, history_id = ? where (history_id = ? OR history_id = -1) AND (md5 = ?)";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update histories SET modify_time = ?, history_id = ? where (history_id = ?) AND (md5 = ?)";
            }
        };
    }

    @Override
    public void deleteById(long historyId) {
        this.database.assertNotMainThread();
        // acquire hands out the shared prepared statement, or a new one if it is already in use;
        // it must reach release in the finally block so it can be reused.
        SupportSQLiteStatement acquire = this.deleteByIdStatement.acquire();
        acquire.bindLong(1, historyId);
        RoomDatabase roomDatabase = this.database;
        // Room's guard against running this blocking call inside a suspending transaction runs
        // before the transaction is opened.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Reached only if executeUpdateDelete returns normally; an exception skips it, so
            // endTransaction rolls the delete back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released after the transaction ends, on both the success and the
            // exception path.
            this.deleteByIdStatement.release(acquire);
        }
    }

    @Override
    public int updateHistoryId(long newHistoryId, long modifyTime, String md5) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement acquire = this.updateHistoryIdStatement.acquire();
        acquire.bindLong(1, modifyTime);
        acquire.bindLong(2, newHistoryId);
        // The same newHistoryId fills the SET value and the WHERE match: rows already holding it
        // only get a fresh modify_time, while rows at -1 take the id.
        acquire.bindLong(3, newHistoryId);
        // md5 is bound as a string with no null branch, unlike the entity binders.
        acquire.bindString(4, md5);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // executeUpdateDelete counts only rows matched by the WHERE clause, and that count is
            // returned only after the commit is marked.
            int updatedRows = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return updatedRows;
        } finally {
            this.database.endTransaction();
            this.updateHistoryIdStatement.release(acquire);
        }
    }

    @Override
    public void resetHistoryId(long historyId, String expectMd5) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement acquire = this.resetHistoryIdStatement.acquire();
        acquire.bindLong(1, historyId);
        // The comparison uses md5 != ?, so expectMd5 marks the rows to keep, not the rows to
        // change.
        acquire.bindString(2, expectMd5);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.resetHistoryIdStatement.release(acquire);
        }
    }

    @Override
    public long insert(History history) {
        this.database.assertNotMainThread();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // If an existing row is replaced because of OR REPLACE, the old row is removed first
            // and the returned id belongs to the new row.
            long rowId = this.insertionAdapter.insertAndReturnId(history);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<History> getByMd5(String md5) {
        // The query object comes from Room's pool with one argument slot and goes back to it in
        // the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from histories where md5 = ?", 1);
        query.bindString(1, md5);
        this.database.assertNotMainThread();
        // The false flag asks DBUtil not to copy the cursor, so the live cursor must be closed
        // here, which the finally block does.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a renamed or missing
            // column throws here instead of yielding wrong values.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int md5Index = CursorUtil.getColumnIndexOrThrow(cursor, "md5");
            int creationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creation_time");
            int modifyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            int historyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_id");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_text");
            int boldIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_bold");
            int italicsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_italics");
            int glowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_glow");
            int directionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_direction");
            int ledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_led");
            int flashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_flash");
            int scrollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_scroll");
            int textSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_text_size");
            int textFontIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_text_font");
            int textColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_text_color");
            int textColorGrayscaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_text_color_grayscale");
            int textPresetColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_text_preset_color");
            int strokeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_stroke");
            int strokeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_stroke_color");
            int strokeColorGrayscaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_stroke_color_grayscale");
            int strokePresetColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_stroke_preset_color");
            int shadowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_shadow");
            int shadowColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_shadow_color");
            int shadowColorGrayscaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_shadow_color_grayscale");
            int shadowPresetColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_shadow_preset_color");
            int backgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_background");
            int backgroundGrayscaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_background_grayscale");
            int backgroundPresetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_background_preset");
            int frameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_frame");
            int frameColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_frame_color");
            int frameColorGrayscaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_frame_color_grayscale");
            int framePresetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_frame_preset");
            int describeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_describe");
            int templateCreationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_creation_time");
            int templateModifyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_modify_time");
            int templateIsDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_is_deleted");
            int previousIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_previous_id");
            int nextIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_next_id");
            // The list is sized from the row count so adding rows never grows it; an empty cursor
            // leaves it empty.
            ArrayList<History> histories = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                // Only md5, history_text and history_describe are null-checked; every other column
                // is read straight into a primitive.
                String historyMd5 = cursor.isNull(md5Index) ? null : cursor.getString(md5Index);
                long creationTime = cursor.getLong(creationTimeIndex);
                long modifyTime = cursor.getLong(modifyTimeIndex);
                boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                // history_id becomes the TextTemplate id, matching the binder that writes
                // template.templateId into column 6.
                long templateId = cursor.getLong(historyIdIndex);
                String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                boolean bold = cursor.getInt(boldIndex) != 0;
                boolean italics = cursor.getInt(italicsIndex) != 0;
                boolean glow = cursor.getInt(glowIndex) != 0;
                int direction = cursor.getInt(directionIndex);
                int led = cursor.getInt(ledIndex);
                int flash = cursor.getInt(flashIndex);
                int scroll = cursor.getInt(scrollIndex);
                int textSize = cursor.getInt(textSizeIndex);
                int textFont = cursor.getInt(textFontIndex);
                int textColor = cursor.getInt(textColorIndex);
                float textColorGrayscale = cursor.getFloat(textColorGrayscaleIndex);
                int textPresetColor = cursor.getInt(textPresetColorIndex);
                int stroke = cursor.getInt(strokeIndex);
                int strokeColor = cursor.getInt(strokeColorIndex);
                float strokeColorGrayscale = cursor.getFloat(strokeColorGrayscaleIndex);
                // The History constructor takes the template between md5 and creationTime, so its
                // argument order differs from the column order; the TextTemplate arguments follow
                // the column order from history_id to history_next_id.
                histories.add(new History(id, historyMd5, new TextTemplate(templateId, text, bold, italics, glow, direction, led, flash, scroll, textSize, textFont, textColor, textColorGrayscale, textPresetColor, stroke, strokeColor, strokeColorGrayscale, cursor.getInt(strokePresetColorIndex), cursor.getInt(shadowIndex), cursor.getInt(shadowColorIndex), cursor.getFloat(shadowColorGrayscaleIndex), cursor.getInt(shadowPresetColorIndex), cursor.getInt(backgroundIndex), cursor.getFloat(backgroundGrayscaleIndex), cursor.getInt(backgroundPresetIndex), cursor.getInt(frameIndex), cursor.getInt(frameColorIndex), cursor.getFloat(frameColorGrayscaleIndex), cursor.getInt(framePresetIndex), cursor.isNull(describeIndex) ? null : cursor.getString(describeIndex), cursor.getLong(templateCreationTimeIndex), cursor.getLong(templateModifyTimeIndex), cursor.getInt(templateIsDeletedIndex) != 0, cursor.getLong(previousIdIndex), cursor.getLong(nextIdIndex)), creationTime, modifyTime, isDeleted));
            }
            return histories;
        } finally {
            // The cursor is closed before the query is returned to the pool, and both happen even
            // when the mapping throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<List<History>> getAllLiveData() {
        // Acquired once and shared by every recomputation of the LiveData, so it is not released
        // after each run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from histories order by modify_time desc", 0);
        // The table list names only histories, so writes through any method above trigger a
        // recomputation; false means the callable is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"histories"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() {
                // Each recomputation opens a fresh cursor over the current table state and closes
                // it in the finally block.
                Cursor cursor = DBUtil.query(HistoryDaoImpl.this.database, query, false, null);
                try {
                    // Column lookup and row mapping repeat getByMd5 step for step; a schema change
                    // has to be applied to both loops.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int md5Index = CursorUtil.getColumnIndexOrThrow(cursor, "md5");
                    int creationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creation_time");
                    int modifyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    int historyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_id");
                    int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_text");
                    int boldIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_bold");
                    int italicsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_italics");
                    int glowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_glow");
                    int directionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_direction");
                    int ledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_led");
                    int flashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_flash");
                    int scrollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_scroll");
                    int textSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_text_size");
                    int textFontIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_text_font");
                    int textColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_text_color");
                    int textColorGrayscaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_text_color_grayscale");
                    int textPresetColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_text_preset_color");
                    int strokeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_stroke");
                    int strokeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_stroke_color");
                    int strokeColorGrayscaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_stroke_color_grayscale");
                    int strokePresetColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_stroke_preset_color");
                    int shadowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_shadow");
                    int shadowColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_shadow_color");
                    int shadowColorGrayscaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_shadow_color_grayscale");
                    int shadowPresetColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_shadow_preset_color");
                    int backgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_background");
                    int backgroundGrayscaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_background_grayscale");
                    int backgroundPresetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_background_preset");
                    int frameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_frame");
                    int frameColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_frame_color");
                    int frameColorGrayscaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_frame_color_grayscale");
                    int framePresetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_frame_preset");
                    int describeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_describe");
                    int templateCreationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_creation_time");
                    int templateModifyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_modify_time");
                    int templateIsDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_is_deleted");
                    int previousIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_previous_id");
                    int nextIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_next_id");
                    // An empty table yields an empty list rather than null, so observers always
                    // get a list.
                    ArrayList<History> histories = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String historyMd5 = cursor.isNull(md5Index) ? null : cursor.getString(md5Index);
                        long creationTime = cursor.getLong(creationTimeIndex);
                        long modifyTime = cursor.getLong(modifyTimeIndex);
                        boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                        long templateId = cursor.getLong(historyIdIndex);
                        String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                        boolean bold = cursor.getInt(boldIndex) != 0;
                        boolean italics = cursor.getInt(italicsIndex) != 0;
                        boolean glow = cursor.getInt(glowIndex) != 0;
                        int direction = cursor.getInt(directionIndex);
                        int led = cursor.getInt(ledIndex);
                        int flash = cursor.getInt(flashIndex);
                        int scroll = cursor.getInt(scrollIndex);
                        int textSize = cursor.getInt(textSizeIndex);
                        int textFont = cursor.getInt(textFontIndex);
                        int textColor = cursor.getInt(textColorIndex);
                        float textColorGrayscale = cursor.getFloat(textColorGrayscaleIndex);
                        int textPresetColor = cursor.getInt(textPresetColorIndex);
                        int stroke = cursor.getInt(strokeIndex);
                        int strokeColor = cursor.getInt(strokeColorIndex);
                        float strokeColorGrayscale = cursor.getFloat(strokeColorGrayscaleIndex);
                        // Built the same way as in getByMd5, so a row stored with a null template
                        // comes back with a TextTemplate read from NULL columns.
                        histories.add(new History(id, historyMd5, new TextTemplate(templateId, text, bold, italics, glow, direction, led, flash, scroll, textSize, textFont, textColor, textColorGrayscale, textPresetColor, stroke, strokeColor, strokeColorGrayscale, cursor.getInt(strokePresetColorIndex), cursor.getInt(shadowIndex), cursor.getInt(shadowColorIndex), cursor.getFloat(shadowColorGrayscaleIndex), cursor.getInt(shadowPresetColorIndex), cursor.getInt(backgroundIndex), cursor.getFloat(backgroundGrayscaleIndex), cursor.getInt(backgroundPresetIndex), cursor.getInt(frameIndex), cursor.getInt(frameColorIndex), cursor.getFloat(frameColorGrayscaleIndex), cursor.getInt(framePresetIndex), cursor.isNull(describeIndex) ? null : cursor.getString(describeIndex), cursor.getLong(templateCreationTimeIndex), cursor.getLong(templateModifyTimeIndex), cursor.getInt(templateIsDeletedIndex) != 0, cursor.getLong(previousIdIndex), cursor.getLong(nextIdIndex)), creationTime, modifyTime, isDeleted));
                    }
                    return histories;
                } finally {
                    // Only the cursor is closed here; the shared query stays open for the next
                    // recomputation.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is returned only when this callable is finalized, tying its
                // lifetime to the LiveData rather than to a single run.
                query.release();
            }
        });
    }

    @Override
    public int update(History history) {
        this.database.assertNotMainThread();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            int updatedRows = this.updateAdapter.handle(history) + 0;
            this.database.setTransactionSuccessful();
            return updatedRows;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotMainThread();
        // Like the other shared statements, it is acquired before the transaction and released in
        // the finally block after endTransaction.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }
}
