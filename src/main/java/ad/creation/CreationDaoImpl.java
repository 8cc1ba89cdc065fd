/*
 * Stores Creation records, each a row id plus an embedded TextTemplate, in the `creations` table
 * through Room and lets callers watch one row. Writes go through two adapters built once in the
 * constructor, and both bind a Creation into the same 36 columns: the insert adapter uses INSERT
 * OR REPLACE and the update adapter uses UPDATE OR ABORT keyed on `id`. update and insert each
 * check the calling thread and wrap the adapter call in their own transaction. observeById returns
 * LiveData whose Callable re-reads the row from a cursor and rebuilds the Creation field by field,
 * in the column order the writers use.
 */
package ad.creation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.template.TextTemplate;

/**
 * Every statement runs against the one RoomDatabase handed to the constructor, and the two
 * adapters are bound to that same database.
 */
public final class CreationDaoImpl implements CreationRepository {

    /**
     * Supplies the transactions, the thread checks and the invalidation tracker used by
     * observeById, and the adapters are created against it.
     */
    public final RoomDatabase database;
    /**
     * Reused for every insert; its statement takes 36 values, one per column listed in its
     * createQuery.
     */
    public final EntityInsertionAdapter<Creation> insertionAdapter;
    /**
     * Reused for every update; it binds the same 36 values as the insert adapter plus a 37th for
     * the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<Creation> updateAdapter;

    public CreationDaoImpl(RoomDatabase database) {
        this.database = database;
        // The anonymous adapter supplies only the SQL text and the mapping from a Creation to
        // positional parameters, and Room compiles and runs the statement.
        this.insertionAdapter = new EntityInsertionAdapter<Creation>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, when the new row breaks a uniqueness or primary-key constraint,
                // SQLite deletes the conflicting row and inserts this one instead of failing. The
                // column list and the 36 placeholders must stay in the same order as the bind
                // indexes below, so a new column has to be added here, in both bind methods and in
                // observeById's reader.
                return "INSERT OR REPLACE INTO `creations` (`id`,`creation_id`,`creation_text`,`creation_bold`,`creation_italics`,`creation_glow`,`creation_direction`,`creation_led`,`creation_flash`,`creation_scroll`,`creation_text_size`,`creation_text_font`,`creation_text_color`,`creation_text_color_grayscale`,`creation_text_preset_color`,`creation_stroke`,`creation_stroke_color`,`creation_stroke_color_grayscale`,`creation_stroke_preset_color`,`creation_shadow`,`creation_shadow_color`,`creation_shadow_color_grayscale`,`creation_shadow_preset_color`,`creation_background`,`creation_background_grayscale`,`creation_background_preset`,`creation_frame`,`creation_frame_color`,`creation_frame_color_grayscale`,`creation_frame_preset`,`creation_describe`,`creation_creation_time`,`creation_modify_time`,`creation_is_deleted`,`creation_previous_id`,`creation_next_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Creation creation) {
                // Parameter 1 is the `id` column and takes creationId, while parameter 2,
                // `creation_id`, takes the template's templateId, so the two ids go to different
                // columns.
                stmt.bindLong(1, (long) creation.creationId);
                // When the Creation has no template, the else branch binds NULL to every template
                // column, parameters 2 to 36.
                TextTemplate s = creation.template;
                if (s != null) {
                    stmt.bindLong(2, s.templateId);
                    String str = s.text;
                    // text and describe are the only reference-typed values and are bound as NULL
                    // when null; every other field is a primitive and always has a value.
                    if (str == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, str);
                    }
                    // Booleans are stored as integers: true binds 1 and false binds 0, and the
                    // reader turns any non-zero value back into true.
                    stmt.bindLong(4, s.bold ? 1 : 0);
                    stmt.bindLong(5, s.italics ? 1 : 0);
                    stmt.bindLong(6, s.glow ? 1 : 0);
                    stmt.bindLong(7, (long) s.direction);
                    stmt.bindLong(8, (long) s.led);
                    stmt.bindLong(9, (long) s.flash);
                    stmt.bindLong(10, (long) s.scroll);
                    stmt.bindLong(11, (long) s.textSize);
                    stmt.bindLong(12, (long) s.textFont);
                    stmt.bindLong(13, (long) s.textColor);
                    // Grayscale values are widened from float to double for binding, and
                    // observeById reads them back with getFloat.
                    stmt.bindDouble(14, (double) s.textColorGrayscale);
                    stmt.bindLong(15, (long) s.textPresetColor);
                    stmt.bindLong(16, (long) s.stroke);
                    stmt.bindLong(17, (long) s.strokeColor);
                    stmt.bindDouble(18, (double) s.strokeColorGrayscale);
                    stmt.bindLong(19, (long) s.strokePresetColor);
                    stmt.bindLong(20, (long) s.shadow);
                    stmt.bindLong(21, (long) s.shadowColor);
                    stmt.bindDouble(22, (double) s.shadowColorGrayscale);
                    stmt.bindLong(23, (long) s.shadowPresetColor);
                    stmt.bindLong(24, (long) s.background);
                    stmt.bindDouble(25, (double) s.backgroundGrayscale);
                    stmt.bindLong(26, (long) s.backgroundPreset);
                    stmt.bindLong(27, (long) s.frame);
                    stmt.bindLong(28, (long) s.frameColor);
                    stmt.bindDouble(29, (double) s.frameColorGrayscale);
                    stmt.bindLong(30, (long) s.framePreset);
                    String str2 = s.describe;
                    if (str2 == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindString(31, str2);
                    }
                    // Times and the previous and next ids are already longs, so they are bound
                    // without a cast.
                    stmt.bindLong(32, s.createTime);
                    stmt.bindLong(33, s.modifyTime);
                    stmt.bindLong(34, s.isDeleted ? 1 : 0);
                    stmt.bindLong(35, s.previousId);
                    stmt.bindLong(36, s.nextId);
                } else {
                    // Example: a Creation with creationId 5 and a null template inserts a row
                    // whose `id` is 5 and whose other 35 columns are all NULL.
                    stmt.bindNull(2);
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                }
            }
        };
        // Holds the update statement; Room's handle() binds one Creation, executes it and returns
        // the count of affected rows.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Creation>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation undoes this statement and raises an
                // exception instead of replacing rows. SET also assigns `id`, but the value bound
                // for it is the same creationId used in the WHERE clause, so this path never
                // changes the key.
                return "UPDATE OR ABORT `creations` SET `id` = ?,`creation_id` = ?,`creation_text` = ?,`creation_bold` = ?,`creation_italics` = ?,`creation_glow` = ?,`creation_direction` = ?,`creation_led` = ?,`creation_flash` = ?,`creation_scroll` = ?,`creation_text_size` = ?,`creation_text_font` = ?,`creation_text_color` = ?,`creation_text_color_grayscale` = ?,`creation_text_preset_color` = ?,`creation_stroke` = ?,`creation_stroke_color` = ?,`creation_stroke_color_grayscale` = ?,`creation_stroke_preset_color` = ?,`creation_shadow` = ?,`creation_shadow_color` = ?,`creation_shadow_color_grayscale` = ?,`creation_shadow_preset_color` = ?,`creation_background` = ?,`creation_background_grayscale` = ?,`creation_background_preset` = ?,`creation_frame` = ?,`creation_frame_color` = ?,`creation_frame_color_grayscale` = ?,`creation_frame_preset` = ?,`creation_describe` = ?,`creation_creation_time` = ?,`creation_modify_time` = ?,`creation_is_deleted` = ?,`creation_previous_id` = ?,`creation_next_id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Creation creation) {
                // Parameters 1 to 36 are bound exactly as in the insert adapter, so both bind
                // methods must stay in step with each other and with their column lists.
                stmt.bindLong(1, (long) creation.creationId);
                TextTemplate s = creation.template;
                if (s != null) {
                    stmt.bindLong(2, s.templateId);
                    String str = s.text;
                    if (str == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, str);
                    }
                    stmt.bindLong(4, s.bold ? 1 : 0);
                    stmt.bindLong(5, s.italics ? 1 : 0);
                    stmt.bindLong(6, s.glow ? 1 : 0);
                    stmt.bindLong(7, (long) s.direction);
                    stmt.bindLong(8, (long) s.led);
                    stmt.bindLong(9, (long) s.flash);
                    stmt.bindLong(10, (long) s.scroll);
                    stmt.bindLong(11, (long) s.textSize);
                    stmt.bindLong(12, (long) s.textFont);
                    stmt.bindLong(13, (long) s.textColor);
                    stmt.bindDouble(14, (double) s.textColorGrayscale);
                    stmt.bindLong(15, (long) s.textPresetColor);
                    stmt.bindLong(16, (long) s.stroke);
                    stmt.bindLong(17, (long) s.strokeColor);
                    stmt.bindDouble(18, (double) s.strokeColorGrayscale);
                    stmt.bindLong(19, (long) s.strokePresetColor);
                    stmt.bindLong(20, (long) s.shadow);
                    stmt.bindLong(21, (long) s.shadowColor);
                    stmt.bindDouble(22, (double) s.shadowColorGrayscale);
                    stmt.bindLong(23, (long) s.shadowPresetColor);
                    stmt.bindLong(24, (long) s.background);
                    stmt.bindDouble(25, (double) s.backgroundGrayscale);
                    stmt.bindLong(26, (long) s.backgroundPreset);
                    stmt.bindLong(27, (long) s.frame);
                    stmt.bindLong(28, (long) s.frameColor);
                    stmt.bindDouble(29, (double) s.frameColorGrayscale);
                    stmt.bindLong(30, (long) s.framePreset);
                    String str2 = s.describe;
                    if (str2 == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindString(31, str2);
                    }
                    stmt.bindLong(32, s.createTime);
                    stmt.bindLong(33, s.modifyTime);
                    stmt.bindLong(34, s.isDeleted ? 1 : 0);
                    stmt.bindLong(35, s.previousId);
                    stmt.bindLong(36, s.nextId);
                } else {
                    stmt.bindNull(2);
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                }
                // Parameter 37 fills `WHERE id = ?`, so a Creation whose creationId matches no row
                // updates nothing.
                stmt.bindLong(37, (long) creation.creationId);
            }
        };
    }

    /**
     * Returns the number of rows whose `id` equals the Creation's creationId and that were
     * rewritten. Example: updating creationId 7 on a table holding only ids 1 to 5 returns 0 and
     * leaves the table as it was.
     */
    @Override
    public int update(Creation creation) {
        // Both checks run before the transaction opens, so a call from a thread or context they
        // reject throws without touching the database.
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle() binds the entity, runs the UPDATE and returns the number of rows it
            // changed.
            int count = 0 + this.updateAdapter.handle(creation);
            // Marks the transaction for commit, so it must come after the write and before
            // endTransaction. If handle() throws, this line is skipped and the finally block rolls
            // the write back.
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            // Runs on every path, so the transaction is never left open, and without the
            // successful mark it ends in a rollback.
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces one Creation and returns nothing, so a caller cannot learn the resulting
     * row id from this method.
     */
    @Override
    public void insert(Creation template) {
        // These are the same thread and context checks as in update, made before the transaction
        // begins.
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the INSERT OR REPLACE statement; if it throws, the next line is skipped and the
            // finally block rolls back.
            this.insertionAdapter.insert(template);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The returned LiveData re-runs the query whenever Room's invalidation tracker reports a
     * change to `creations` while it has active observers, and it delivers null when no row has
     * this id.
     */
    @Override
    public LiveData<Creation> observeById(int id) {
        // Takes a query object from Room's pool sized for one argument; it is bound once here and
        // reused by every later run of the Callable.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select * from creations where id=?", 1);
        sql.bindLong(1, (long) id);
        // The table array tells the tracker which writes trigger a re-query, and false means the
        // Callable is not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"creations"}, false, new Callable<Creation>() {
            // Runs sql.release() when this Callable is garbage-collected, not at the end of each call.
            public void finalize() {
                sql.release();
            }

            // Runs each time the LiveData needs fresh data, and each time it builds a new Creation
            // from the current row.
            public Creation call() {
                Creation _result;
                // false asks for the live cursor rather than an in-memory copy, and null means no
                // cancellation signal is passed.
                Cursor query = DBUtil.query(CreationDaoImpl.this.database, sql, false, null);
                try {
                    // Column positions are looked up by name on every run; if a column is missing
                    // from the result, getColumnIndexOrThrow throws IllegalArgumentException and
                    // the finally block still closes the cursor.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int _cursorIndexOfCreationId = CursorUtil.getColumnIndexOrThrow(query, "creation_id");
                    int _cursorIndexOfTemplateText = CursorUtil.getColumnIndexOrThrow(query, "creation_text");
                    int _cursorIndexOfTemplateBold = CursorUtil.getColumnIndexOrThrow(query, "creation_bold");
                    int _cursorIndexOfTemplateItalics = CursorUtil.getColumnIndexOrThrow(query, "creation_italics");
                    int _cursorIndexOfTemplateGlow = CursorUtil.getColumnIndexOrThrow(query, "creation_glow");
                    int _cursorIndexOfTemplateDirection = CursorUtil.getColumnIndexOrThrow(query, "creation_direction");
                    int _cursorIndexOfTemplateLed = CursorUtil.getColumnIndexOrThrow(query, "creation_led");
                    int _cursorIndexOfTemplateFlash = CursorUtil.getColumnIndexOrThrow(query, "creation_flash");
                    int _cursorIndexOfTemplateScroll = CursorUtil.getColumnIndexOrThrow(query, "creation_scroll");
                    int _cursorIndexOfTemplateTextSize = CursorUtil.getColumnIndexOrThrow(query, "creation_text_size");
                    int _cursorIndexOfTemplateTextFont = CursorUtil.getColumnIndexOrThrow(query, "creation_text_font");
                    int _cursorIndexOfTemplateTextColor = CursorUtil.getColumnIndexOrThrow(query, "creation_text_color");
                    int _cursorIndexOfTemplateTextColorGrayscale = CursorUtil.getColumnIndexOrThrow(query, "creation_text_color_grayscale");
                    int _cursorIndexOfTemplateTextPresetColor = CursorUtil.getColumnIndexOrThrow(query, "creation_text_preset_color");
                    int _cursorIndexOfTemplateStroke = CursorUtil.getColumnIndexOrThrow(query, "creation_stroke");
                    int _cursorIndexOfTemplateStrokeColor = CursorUtil.getColumnIndexOrThrow(query, "creation_stroke_color");
                    int _cursorIndexOfTemplateStrokeColorGrayscale = CursorUtil.getColumnIndexOrThrow(query, "creation_stroke_color_grayscale");
                    int _cursorIndexOfTemplateStrokePresetColor = CursorUtil.getColumnIndexOrThrow(query, "creation_stroke_preset_color");
                    int _cursorIndexOfTemplateShadow = CursorUtil.getColumnIndexOrThrow(query, "creation_shadow");
                    int _cursorIndexOfTemplateShadowColor = CursorUtil.getColumnIndexOrThrow(query, "creation_shadow_color");
                    int _cursorIndexOfTemplateShadowColorGrayscale = CursorUtil.getColumnIndexOrThrow(query, "creation_shadow_color_grayscale");
                    int _cursorIndexOfTemplateShadowPresetColor = CursorUtil.getColumnIndexOrThrow(query, "creation_shadow_preset_color");
                    int _cursorIndexOfTemplateBackground = CursorUtil.getColumnIndexOrThrow(query, "creation_background");
                    int _cursorIndexOfTemplateBackgroundColorGrayscale = CursorUtil.getColumnIndexOrThrow(query, "creation_background_grayscale");
                    int _cursorIndexOfTemplateBackgroundPreset = CursorUtil.getColumnIndexOrThrow(query, "creation_background_preset");
                    int _cursorIndexOfTemplateFrame = CursorUtil.getColumnIndexOrThrow(query, "creation_frame");
                    int _cursorIndexOfTemplateFrameColor = CursorUtil.getColumnIndexOrThrow(query, "creation_frame_color");
                    int _cursorIndexOfTemplateFrameColorGrayscale = CursorUtil.getColumnIndexOrThrow(query, "creation_frame_color_grayscale");
                    int _cursorIndexOfTemplateFramePreset = CursorUtil.getColumnIndexOrThrow(query, "creation_frame_preset");
                    int _cursorIndexOfTemplateDescribe = CursorUtil.getColumnIndexOrThrow(query, "creation_describe");
                    int _cursorIndexOfTemplateCreateTime = CursorUtil.getColumnIndexOrThrow(query, "creation_creation_time");
                    int _cursorIndexOfTemplateModifyTime = CursorUtil.getColumnIndexOrThrow(query, "creation_modify_time");
                    int _cursorIndexOfTemplateIsDeleted = CursorUtil.getColumnIndexOrThrow(query, "creation_is_deleted");
                    int _cursorIndexOfTemplatePreviousId = CursorUtil.getColumnIndexOrThrow(query, "creation_previous_id");
                    int _cursorIndexOfTemplateNextId = CursorUtil.getColumnIndexOrThrow(query, "creation_next_id");
                    // An empty result leaves _result null, and only the first row is read.
                    if (query.moveToFirst()) {
                        // Arguments follow the insert's column order from creation_id to
                        // creation_next_id. A TextTemplate is always built here, so a row saved with a
                        // null template does not come back with a null one.
                        TextTemplate template = new TextTemplate(query.getLong(_cursorIndexOfCreationId), query.isNull(_cursorIndexOfTemplateText) ? null : query.getString(_cursorIndexOfTemplateText), query.getInt(_cursorIndexOfTemplateBold) != 0, query.getInt(_cursorIndexOfTemplateItalics) != 0, query.getInt(_cursorIndexOfTemplateGlow) != 0, query.getInt(_cursorIndexOfTemplateDirection), query.getInt(_cursorIndexOfTemplateLed), query.getInt(_cursorIndexOfTemplateFlash), query.getInt(_cursorIndexOfTemplateScroll), query.getInt(_cursorIndexOfTemplateTextSize), query.getInt(_cursorIndexOfTemplateTextFont), query.getInt(_cursorIndexOfTemplateTextColor), query.getFloat(_cursorIndexOfTemplateTextColorGrayscale), query.getInt(_cursorIndexOfTemplateTextPresetColor), query.getInt(_cursorIndexOfTemplateStroke), query.getInt(_cursorIndexOfTemplateStrokeColor), query.getFloat(_cursorIndexOfTemplateStrokeColorGrayscale), query.getInt(_cursorIndexOfTemplateStrokePresetColor), query.getInt(_cursorIndexOfTemplateShadow), query.getInt(_cursorIndexOfTemplateShadowColor), query.getFloat(_cursorIndexOfTemplateShadowColorGrayscale), query.getInt(_cursorIndexOfTemplateShadowPresetColor), query.getInt(_cursorIndexOfTemplateBackground), query.getFloat(_cursorIndexOfTemplateBackgroundColorGrayscale), query.getInt(_cursorIndexOfTemplateBackgroundPreset), query.getInt(_cursorIndexOfTemplateFrame), query.getInt(_cursorIndexOfTemplateFrameColor), query.getFloat(_cursorIndexOfTemplateFrameColorGrayscale), query.getInt(_cursorIndexOfTemplateFramePreset), query.isNull(_cursorIndexOfTemplateDescribe) ? null : query.getString(_cursorIndexOfTemplateDescribe), query.getLong(_cursorIndexOfTemplateCreateTime), query.getLong(_cursorIndexOfTemplateModifyTime), query.getInt(_cursorIndexOfTemplateIsDeleted) != 0, query.getLong(_cursorIndexOfTemplatePreviousId), query.getLong(_cursorIndexOfTemplateNextId));
                        // The row's `id` becomes the Creation's own id, paired with the template
                        // built from the other columns.
                        _result = new Creation(template, query.getInt(_cursorIndexOfId));

                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor here on both a normal return and an exception keeps it
                    // from leaking; only the cursor is closed, not the pooled query.
                    query.close();
                }
            }
        });
    }
}
