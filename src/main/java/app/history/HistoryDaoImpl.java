package app.history;

import a9.v0_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.template.TextTemplate;

import h1.d_2;
import h1.e_2;
import h1.q;
import h1.s_2;
import h1.w_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import l1.f_2;

/**
 * Room-style data access for the `histories` table. Each History row also carries one
 * TextTemplate, flattened into the `history_*` columns.
 */
public final class HistoryDaoImpl implements HistoryDao {
    public final q database;

    public final e_2<History> insertionAdapter;

    public final d_2<History> updateAdapter;

    public final w_2 deleteByIdStatement;

    public final w_2 deleteAllStatement;

    public final w_2 resetHistoryIdStatement;

    public final w_2 updateHistoryIdStatement;
    public HistoryDaoImpl(q database) {
        this.database = database;
        this.insertionAdapter = new e_2<History>(database) {

            @Override
            public String b() {
                // Column order here fixes the bind positions used in d() below, 1 to 40, so a
                // column added or moved must be changed in both places. nullif(?, 0) turns an id
                // of 0 into NULL, and SQLite then picks a new rowid. Any other id replaces the
                // existing row with that id, because of OR REPLACE.
                return "INSERT OR REPLACE INTO `histories` (`id`,`md5`,`creation_time`,`modify_time`,`is_deleted`,`history_id`,`history_text`,`history_bold`,`history_italics`,`history_glow`,`history_direction`,`history_led`,`history_flash`,`history_scroll`,`history_text_size`,`history_text_font`,`history_text_color`,`history_text_color_grayscale`,`history_text_preset_color`,`history_stroke`,`history_stroke_color`,`history_stroke_color_grayscale`,`history_stroke_preset_color`,`history_shadow`,`history_shadow_color`,`history_shadow_color_grayscale`,`history_shadow_preset_color`,`history_background`,`history_background_grayscale`,`history_background_preset`,`history_frame`,`history_frame_color`,`history_frame_color_grayscale`,`history_frame_preset`,`history_describe`,`history_creation_time`,`history_modify_time`,`history_is_deleted`,`history_previous_id`,`history_next_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 statement, History value) {
                // Binding 0 here means "new row", because of the nullif in the SQL.
                statement.K(1, value.id);
                if (value.md5 == null) {
                    statement.f0(2);
                } else {
                    statement.m(2, value.md5);
                }
                statement.K(3, value.createTime);
                statement.K(4, value.modifyTime);
                // Booleans are stored as 1 or 0. The readers treat any non-zero value as true.
                statement.K(5, value.isDeleted ? 1L : 0L);
                TextTemplate template = value.template;
                // With no template, columns 6 to 40 are all bound to NULL. The readers below still
                // always build a TextTemplate, so a History saved without a template does not come
                // back with a null template.
                if (template != null) {
                    statement.K(6, template.templateId);
                    if (template.text == null) {
                        statement.f0(7);
                    } else {
                        statement.m(7, template.text);
                    }
                    statement.K(8, template.bold ? 1L : 0L);
                    statement.K(9, template.italics ? 1L : 0L);
                    statement.K(10, template.glow ? 1L : 0L);
                    statement.K(11, template.direction);
                    statement.K(12, template.led);
                    statement.K(13, template.flash);
                    statement.K(14, template.scroll);
                    statement.K(15, template.textSize);
                    statement.K(16, template.textFont);
                    statement.K(17, template.textColor);
                    // The grayscale values are the only floating-point columns. Positions 18, 22,
                    // 26, 29 and 33 are bound through v().
                    statement.v(18, template.textColorGrayscale);
                    statement.K(19, template.textPresetColor);
                    statement.K(20, template.stroke);
                    statement.K(21, template.strokeColor);
                    statement.v(22, template.strokeColorGrayscale);
                    statement.K(23, template.strokePresetColor);
                    statement.K(24, template.shadow);
                    statement.K(25, template.shadowColor);
                    statement.v(26, template.shadowColorGrayscale);
                    statement.K(27, template.shadowPresetColor);
                    statement.K(28, template.background);
                    statement.v(29, template.backgroundGrayscale);
                    statement.K(30, template.backgroundPreset);
                    statement.K(31, template.frame);
                    statement.K(32, template.frameColor);
                    statement.v(33, template.frameColorGrayscale);
                    statement.K(34, template.framePreset);
                    if (template.describe == null) {
                        statement.f0(35);
                    } else {
                        statement.m(35, template.describe);
                    }
                    statement.K(36, template.createTime);
                    statement.K(37, template.modifyTime);
                    statement.K(38, template.isDeleted ? 1L : 0L);
                    statement.K(39, template.previousId);
                    statement.K(40, template.nextId);
                } else {
                    // No template: every template column is bound to null
                    statement.f0(6);
                    statement.f0(7);
                    statement.f0(8);
                    statement.f0(9);
                    statement.f0(10);
                    statement.f0(11);
                    statement.f0(12);
                    statement.f0(13);
                    statement.f0(14);
                    statement.f0(15);
                    statement.f0(16);
                    statement.f0(17);
                    statement.f0(18);
                    statement.f0(19);
                    statement.f0(20);
                    statement.f0(21);
                    statement.f0(22);
                    statement.f0(23);
                    statement.f0(24);
                    statement.f0(25);
                    statement.f0(26);
                    statement.f0(27);
                    statement.f0(28);
                    statement.f0(29);
                    statement.f0(30);
                    statement.f0(31);
                    statement.f0(32);
                    statement.f0(33);
                    statement.f0(34);
                    statement.f0(35);
                    statement.f0(36);
                    statement.f0(37);
                    statement.f0(38);
                    statement.f0(39);
                    statement.f0(40);
                }
            }
        };
        this.updateAdapter = new d_2<History>(database) {
            @Override
            public String b() {
                // Positions 1 to 40 match the insert order, and position 41 is the WHERE id.
                // UPDATE OR ABORT makes a constraint conflict fail the statement rather than
                // replace a row.
                return "UPDATE OR ABORT `histories` SET `id` = ?,`md5` = ?,`creation_time` = ?,`modify_time` = ?,`is_deleted` = ?,`history_id` = ?,`history_text` = ?,`history_bold` = ?,`history_italics` = ?,`history_glow` = ?,`history_direction` = ?,`history_led` = ?,`history_flash` = ?,`history_scroll` = ?,`history_text_size` = ?,`history_text_font` = ?,`history_text_color` = ?,`history_text_color_grayscale` = ?,`history_text_preset_color` = ?,`history_stroke` = ?,`history_stroke_color` = ?,`history_stroke_color_grayscale` = ?,`history_stroke_preset_color` = ?,`history_shadow` = ?,`history_shadow_color` = ?,`history_shadow_color_grayscale` = ?,`history_shadow_preset_color` = ?,`history_background` = ?,`history_background_grayscale` = ?,`history_background_preset` = ?,`history_frame` = ?,`history_frame_color` = ?,`history_frame_color_grayscale` = ?,`history_frame_preset` = ?,`history_describe` = ?,`history_creation_time` = ?,`history_modify_time` = ?,`history_is_deleted` = ?,`history_previous_id` = ?,`history_next_id` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f_2 statement, History value) {
                // The id is bound twice: once as a SET value (1) and once as the row key (41).
                // Both must stay the same value, or the update moves the row to a new id.
                statement.K(1, value.id);
                if (value.md5 == null) {
                    statement.f0(2);
                } else {
                    statement.m(2, value.md5);
                }
                statement.K(3, value.createTime);
                statement.K(4, value.modifyTime);
                statement.K(5, value.isDeleted ? 1L : 0L);
                TextTemplate template = value.template;
                if (template != null) {
                    statement.K(6, template.templateId);
                    if (template.text == null) {
                        statement.f0(7);
                    } else {
                        statement.m(7, template.text);
                    }
                    statement.K(8, template.bold ? 1L : 0L);
                    statement.K(9, template.italics ? 1L : 0L);
                    statement.K(10, template.glow ? 1L : 0L);
                    statement.K(11, template.direction);
                    statement.K(12, template.led);
                    statement.K(13, template.flash);
                    statement.K(14, template.scroll);
                    statement.K(15, template.textSize);
                    statement.K(16, template.textFont);
                    statement.K(17, template.textColor);
                    statement.v(18, template.textColorGrayscale);
                    statement.K(19, template.textPresetColor);
                    statement.K(20, template.stroke);
                    statement.K(21, template.strokeColor);
                    statement.v(22, template.strokeColorGrayscale);
                    statement.K(23, template.strokePresetColor);
                    statement.K(24, template.shadow);
                    statement.K(25, template.shadowColor);
                    statement.v(26, template.shadowColorGrayscale);
                    statement.K(27, template.shadowPresetColor);
                    statement.K(28, template.background);
                    statement.v(29, template.backgroundGrayscale);
                    statement.K(30, template.backgroundPreset);
                    statement.K(31, template.frame);
                    statement.K(32, template.frameColor);
                    statement.v(33, template.frameColorGrayscale);
                    statement.K(34, template.framePreset);
                    String str = template.describe;
                    if (str == null) {
                        statement.f0(35);
                    } else {
                        statement.m(35, str);
                    }
                    statement.K(36, template.createTime);
                    statement.K(37, template.modifyTime);
                    statement.K(38, template.isDeleted ? 1L : 0L);
                    statement.K(39, template.previousId);
                    statement.K(40, template.nextId);
                } else {
                    // No template: every template column is bound to null
                    statement.f0(6);
                    statement.f0(7);
                    statement.f0(8);
                    statement.f0(9);
                    statement.f0(10);
                    statement.f0(11);
                    statement.f0(12);
                    statement.f0(13);
                    statement.f0(14);
                    statement.f0(15);
                    statement.f0(16);
                    statement.f0(17);
                    statement.f0(18);
                    statement.f0(19);
                    statement.f0(20);
                    statement.f0(21);
                    statement.f0(22);
                    statement.f0(23);
                    statement.f0(24);
                    statement.f0(25);
                    statement.f0(26);
                    statement.f0(27);
                    statement.f0(28);
                    statement.f0(29);
                    statement.f0(30);
                    statement.f0(31);
                    statement.f0(32);
                    statement.f0(33);
                    statement.f0(34);
                    statement.f0(35);
                    statement.f0(36);
                    statement.f0(37);
                    statement.f0(38);
                    statement.f0(39);
                    statement.f0(40);
                }
                // This selects which row is updated. If no row has this id, nothing changes and
                // the count is 0.
                statement.K(41, value.id);
            }
        };
        this.deleteByIdStatement = new w_2(database) {
            @Override
            public String b() {
                return "delete from histories where id = ?";
            }
        };
        this.deleteAllStatement = new w_2(database) {
            @Override
            public String b() {
                return "delete from histories";
            }
        };
        this.resetHistoryIdStatement = new w_2(database) {
            @Override
            public String b() {
                // A history_id of -1 marks a row that has no template id claimed. This releases
                // historyId from every row whose md5 differs from expectMd5, so the matching row
                // can keep or claim it.
                return "update histories SET history_id = -1 where (history_id = ?) AND (md5 != ?)";
            }
        };
        new w_2(database) {
            @Override
            public String b() {
                return "update histories SET modify_time = ? where md5 = ?";
            }
        };
        this.updateHistoryIdStatement = new w_2(database) {
            @Override
            public String b() {
                // Rows match if they already hold the new history_id or were released to -1, and
                // have this md5. Those rows are then given the new id.
                return "update histories SET modify_time = ?, history_id = ? where (history_id = ? OR history_id = -1) AND (md5 = ?)";
            }
        };
        new w_2(database) {
            @Override
            public String b() {
                return "update histories SET modify_time = ?, history_id = ? where (history_id = ?) AND (md5 = ?)";
            }
        };
    }

    @Override
    public void deleteById(long historyId) {
        this.database.b();
        f_2 acquire = this.deleteByIdStatement.a();
        acquire.K(1, historyId);
        q roomDatabase = this.database;
        roomDatabase.a();
        roomDatabase.m();
        // The statement runs inside a transaction, and the finally block always releases the
        // acquired statement, even when execution throws.
        try {
            acquire.q();
            this.database.q();
        } finally {
            this.database.n();
            this.deleteByIdStatement.c(acquire);
        }
    }

    @Override
    public int updateHistoryId(long newHistoryId, long modifyTime, String md5) {
        this.database.b();
        f_2 acquire = this.updateHistoryIdStatement.a();
        acquire.K(1, modifyTime);
        acquire.K(2, newHistoryId);
        // The same id fills both the SET value (2) and the match value (3). A row already holding
        // the id therefore keeps it, with only modify_time refreshed.
        acquire.K(3, newHistoryId);
        // md5 is bound as text without a null check. Rows whose md5 is NULL never satisfy "md5 =
        // ?" in SQL.
        acquire.m(4, md5);
        q roomDatabase = this.database;
        roomDatabase.a();
        roomDatabase.m();
        try {
            int updatedRows = acquire.q();
            this.database.q();
            return updatedRows;
        } finally {
            this.database.n();
            this.updateHistoryIdStatement.c(acquire);
        }
    }

    @Override
    public void resetHistoryId(long historyId, String expectMd5) {
        this.database.b();
        f_2 acquire = this.resetHistoryIdStatement.a();
        acquire.K(1, historyId);
        acquire.m(2, expectMd5);
        q roomDatabase = this.database;
        roomDatabase.a();
        roomDatabase.m();
        try {
            acquire.q();
            this.database.q();
        } finally {
            this.database.n();
            this.resetHistoryIdStatement.c(acquire);
        }
    }

    @Override
    public long insert(History history) {
        this.database.b();
        q roomDatabase = this.database;
        roomDatabase.a();
        roomDatabase.m();
        try {
            long rowId = this.insertionAdapter.f(history);
            this.database.q();
            return rowId;
        } finally {
            this.database.n();
        }
    }

    @Override
    public List<History> getByMd5(String md5) {
        s_2 query = s_2.d("select * from histories where md5 = ?", 1);
        query.m(1, md5);
        this.database.b();
        Cursor cursor = k2.a_2.n(this.database, query, false, null);
        try {
            // Columns are located by name, not position, so the order of `select *` does not
            // matter here.
            int idIndex = v0_2.f(cursor, "id");
            int md5Index = v0_2.f(cursor, "md5");
            int creationTimeIndex = v0_2.f(cursor, "creation_time");
            int modifyTimeIndex = v0_2.f(cursor, "modify_time");
            int isDeletedIndex = v0_2.f(cursor, "is_deleted");
            int historyIdIndex = v0_2.f(cursor, "history_id");
            int textIndex = v0_2.f(cursor, "history_text");
            int boldIndex = v0_2.f(cursor, "history_bold");
            int italicsIndex = v0_2.f(cursor, "history_italics");
            int glowIndex = v0_2.f(cursor, "history_glow");
            int directionIndex = v0_2.f(cursor, "history_direction");
            int ledIndex = v0_2.f(cursor, "history_led");
            int flashIndex = v0_2.f(cursor, "history_flash");
            int scrollIndex = v0_2.f(cursor, "history_scroll");
            int textSizeIndex = v0_2.f(cursor, "history_text_size");
            int textFontIndex = v0_2.f(cursor, "history_text_font");
            int textColorIndex = v0_2.f(cursor, "history_text_color");
            int textColorGrayscaleIndex = v0_2.f(cursor, "history_text_color_grayscale");
            int textPresetColorIndex = v0_2.f(cursor, "history_text_preset_color");
            int strokeIndex = v0_2.f(cursor, "history_stroke");
            int strokeColorIndex = v0_2.f(cursor, "history_stroke_color");
            int strokeColorGrayscaleIndex = v0_2.f(cursor, "history_stroke_color_grayscale");
            int strokePresetColorIndex = v0_2.f(cursor, "history_stroke_preset_color");
            int shadowIndex = v0_2.f(cursor, "history_shadow");
            int shadowColorIndex = v0_2.f(cursor, "history_shadow_color");
            int shadowColorGrayscaleIndex = v0_2.f(cursor, "history_shadow_color_grayscale");
            int shadowPresetColorIndex = v0_2.f(cursor, "history_shadow_preset_color");
            int backgroundIndex = v0_2.f(cursor, "history_background");
            int backgroundGrayscaleIndex = v0_2.f(cursor, "history_background_grayscale");
            int backgroundPresetIndex = v0_2.f(cursor, "history_background_preset");
            int frameIndex = v0_2.f(cursor, "history_frame");
            int frameColorIndex = v0_2.f(cursor, "history_frame_color");
            int frameColorGrayscaleIndex = v0_2.f(cursor, "history_frame_color_grayscale");
            int framePresetIndex = v0_2.f(cursor, "history_frame_preset");
            int describeIndex = v0_2.f(cursor, "history_describe");
            int templateCreationTimeIndex = v0_2.f(cursor, "history_creation_time");
            int templateModifyTimeIndex = v0_2.f(cursor, "history_modify_time");
            int templateIsDeletedIndex = v0_2.f(cursor, "history_is_deleted");
            int previousIdIndex = v0_2.f(cursor, "history_previous_id");
            int nextIdIndex = v0_2.f(cursor, "history_next_id");
            // The list is presized to the row count. An empty result gives an empty list, never
            // null.
            ArrayList<History> histories = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                // Only md5, text and describe keep NULL as null. The numeric columns are read with
                // getInt, getLong and getFloat, which give no null.
                String historyMd5 = cursor.isNull(md5Index) ? null : cursor.getString(md5Index);
                long creationTime = cursor.getLong(creationTimeIndex);
                long modifyTime = cursor.getLong(modifyTimeIndex);
                // A stored value of 2 or more also reads as true, not only 1.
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
                histories.add(new History(id, historyMd5, new TextTemplate(templateId, text, bold, italics, glow, direction, led, flash, scroll, textSize, textFont, textColor, textColorGrayscale, textPresetColor, stroke, strokeColor, strokeColorGrayscale, cursor.getInt(strokePresetColorIndex), cursor.getInt(shadowIndex), cursor.getInt(shadowColorIndex), cursor.getFloat(shadowColorGrayscaleIndex), cursor.getInt(shadowPresetColorIndex), cursor.getInt(backgroundIndex), cursor.getFloat(backgroundGrayscaleIndex), cursor.getInt(backgroundPresetIndex), cursor.getInt(frameIndex), cursor.getInt(frameColorIndex), cursor.getFloat(frameColorGrayscaleIndex), cursor.getInt(framePresetIndex), cursor.isNull(describeIndex) ? null : cursor.getString(describeIndex), cursor.getLong(templateCreationTimeIndex), cursor.getLong(templateModifyTimeIndex), cursor.getInt(templateIsDeletedIndex) != 0, cursor.getLong(previousIdIndex), cursor.getLong(nextIdIndex)), creationTime, modifyTime, isDeleted));
            }
            return histories;
        } finally {
            cursor.close();
            query.o();
        }
    }

    @Override
    public LiveData<List<History>> getAllLiveData() {
        // The query has no bind arguments, so one query object serves every re-run of call().
        final s_2 query = s_2.d("select * from histories order by modify_time desc", 0);
        return this.database.e.b(new String[]{"histories"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() {
                Cursor cursor = k2.a_2.n(HistoryDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = v0_2.f(cursor, "id");
                    int md5Index = v0_2.f(cursor, "md5");
                    int creationTimeIndex = v0_2.f(cursor, "creation_time");
                    int modifyTimeIndex = v0_2.f(cursor, "modify_time");
                    int isDeletedIndex = v0_2.f(cursor, "is_deleted");
                    int historyIdIndex = v0_2.f(cursor, "history_id");
                    int textIndex = v0_2.f(cursor, "history_text");
                    int boldIndex = v0_2.f(cursor, "history_bold");
                    int italicsIndex = v0_2.f(cursor, "history_italics");
                    int glowIndex = v0_2.f(cursor, "history_glow");
                    int directionIndex = v0_2.f(cursor, "history_direction");
                    int ledIndex = v0_2.f(cursor, "history_led");
                    int flashIndex = v0_2.f(cursor, "history_flash");
                    int scrollIndex = v0_2.f(cursor, "history_scroll");
                    int textSizeIndex = v0_2.f(cursor, "history_text_size");
                    int textFontIndex = v0_2.f(cursor, "history_text_font");
                    int textColorIndex = v0_2.f(cursor, "history_text_color");
                    int textColorGrayscaleIndex = v0_2.f(cursor, "history_text_color_grayscale");
                    int textPresetColorIndex = v0_2.f(cursor, "history_text_preset_color");
                    int strokeIndex = v0_2.f(cursor, "history_stroke");
                    int strokeColorIndex = v0_2.f(cursor, "history_stroke_color");
                    int strokeColorGrayscaleIndex = v0_2.f(cursor, "history_stroke_color_grayscale");
                    int strokePresetColorIndex = v0_2.f(cursor, "history_stroke_preset_color");
                    int shadowIndex = v0_2.f(cursor, "history_shadow");
                    int shadowColorIndex = v0_2.f(cursor, "history_shadow_color");
                    int shadowColorGrayscaleIndex = v0_2.f(cursor, "history_shadow_color_grayscale");
                    int shadowPresetColorIndex = v0_2.f(cursor, "history_shadow_preset_color");
                    int backgroundIndex = v0_2.f(cursor, "history_background");
                    int backgroundGrayscaleIndex = v0_2.f(cursor, "history_background_grayscale");
                    int backgroundPresetIndex = v0_2.f(cursor, "history_background_preset");
                    int frameIndex = v0_2.f(cursor, "history_frame");
                    int frameColorIndex = v0_2.f(cursor, "history_frame_color");
                    int frameColorGrayscaleIndex = v0_2.f(cursor, "history_frame_color_grayscale");
                    int framePresetIndex = v0_2.f(cursor, "history_frame_preset");
                    int describeIndex = v0_2.f(cursor, "history_describe");
                    int templateCreationTimeIndex = v0_2.f(cursor, "history_creation_time");
                    int templateModifyTimeIndex = v0_2.f(cursor, "history_modify_time");
                    int templateIsDeletedIndex = v0_2.f(cursor, "history_is_deleted");
                    int previousIdIndex = v0_2.f(cursor, "history_previous_id");
                    int nextIdIndex = v0_2.f(cursor, "history_next_id");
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
                        histories.add(new History(id, historyMd5, new TextTemplate(templateId, text, bold, italics, glow, direction, led, flash, scroll, textSize, textFont, textColor, textColorGrayscale, textPresetColor, stroke, strokeColor, strokeColorGrayscale, cursor.getInt(strokePresetColorIndex), cursor.getInt(shadowIndex), cursor.getInt(shadowColorIndex), cursor.getFloat(shadowColorGrayscaleIndex), cursor.getInt(shadowPresetColorIndex), cursor.getInt(backgroundIndex), cursor.getFloat(backgroundGrayscaleIndex), cursor.getInt(backgroundPresetIndex), cursor.getInt(frameIndex), cursor.getInt(frameColorIndex), cursor.getFloat(frameColorGrayscaleIndex), cursor.getInt(framePresetIndex), cursor.isNull(describeIndex) ? null : cursor.getString(describeIndex), cursor.getLong(templateCreationTimeIndex), cursor.getLong(templateModifyTimeIndex), cursor.getInt(templateIsDeletedIndex) != 0, cursor.getLong(previousIdIndex), cursor.getLong(nextIdIndex)), creationTime, modifyTime, isDeleted));
                    }
                    return histories;
                } finally {
                    // Only the cursor is closed per run. The query itself must survive for later
                    // runs and is released in finalize().
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.o();
            }
        });
    }

    @Override
    public int update(History history) {
        this.database.b();
        q roomDatabase = this.database;
        roomDatabase.a();
        roomDatabase.m();
        try {
            int updatedRows = this.updateAdapter.e(history) + 0;
            this.database.q();
            return updatedRows;
        } finally {
            this.database.n();
        }
    }

    @Override
    public void deleteAll() {
        this.database.b();
        f_2 acquire = this.deleteAllStatement.a();
        q roomDatabase = this.database;
        roomDatabase.a();
        roomDatabase.m();
        try {
            acquire.q();
            this.database.q();
        } finally {
            this.database.n();
            this.deleteAllStatement.c(acquire);
        }
    }
}
