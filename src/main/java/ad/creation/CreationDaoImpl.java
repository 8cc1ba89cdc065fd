package ad.creation;

import a9.v0_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import h1.d_2;
import h1.e_2;
import h1.q;
import h1.s_2;

import java.util.concurrent.Callable;

import l1.f_2;

import templates.Template;

/**
 * Insert and update bind the same 36 columns in the same order. A column change has to be made in
 * both SQL strings, in both binders and in the read in observeById.
 */
public final class CreationDaoImpl implements CreationRepository {

    public final q database;
    public final e_2<Creation> insertionAdapter;
    public final d_2<Creation> updateAdapter;

    public CreationDaoImpl(q database) {
        this.database = database;
        this.insertionAdapter = new e_2<Creation>(database) {
            @Override
            public String b() {
                // With OR REPLACE, inserting a row whose id already exists replaces that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `creations` (`id`,`creation_id`,`creation_text`,`creation_bold`,`creation_italics`,`creation_glow`,`creation_direction`,`creation_led`,`creation_flash`,`creation_scroll`,`creation_text_size`,`creation_text_font`,`creation_text_color`,`creation_text_color_grayscale`,`creation_text_preset_color`,`creation_stroke`,`creation_stroke_color`,`creation_stroke_color_grayscale`,`creation_stroke_preset_color`,`creation_shadow`,`creation_shadow_color`,`creation_shadow_color_grayscale`,`creation_shadow_preset_color`,`creation_background`,`creation_background_grayscale`,`creation_background_preset`,`creation_frame`,`creation_frame_color`,`creation_frame_color_grayscale`,`creation_frame_preset`,`creation_describe`,`creation_creation_time`,`creation_modify_time`,`creation_is_deleted`,`creation_previous_id`,`creation_next_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void d(f_2 stmt, Creation creation) {
                // Placeholder 1, the row id, comes from creation.creationId. creation_id at
                // placeholder 2 comes from the template's templateId.
                stmt.K(1, (long) creation.creationId);
                Template s = creation.template;
                // A null template still writes the row, with every column after id bound to NULL.
                if (s != null) {
                    stmt.K(2, s.templateId);
                    String str = s.text;
                    // text and describe are the only nullable strings, and NULL is bound for them
                    // explicitly.
                    if (str == null) {
                        stmt.f0(3);
                    } else {
                        stmt.m(3, str);
                    }
                    // Booleans are stored as 1 or 0 and read back with nonzero meaning true.
                    stmt.K(4, s.bold ? 1 : 0);
                    stmt.K(5, s.italics ? 1 : 0);
                    stmt.K(6, s.glow ? 1 : 0);
                    stmt.K(7, (long) s.direction);
                    stmt.K(8, (long) s.led);
                    stmt.K(9, (long) s.flash);
                    stmt.K(10, (long) s.scroll);
                    stmt.K(11, (long) s.textSize);
                    stmt.K(12, (long) s.textFont);
                    stmt.K(13, (long) s.textColor);
                    // Grayscale floats are widened to double for binding and read back with
                    // getFloat.
                    stmt.v(14, (double) s.textColorGrayscale);
                    stmt.K(15, (long) s.textPresetColor);
                    stmt.K(16, (long) s.stroke);
                    stmt.K(17, (long) s.strokeColor);
                    stmt.v(18, (double) s.strokeColorGrayscale);
                    stmt.K(19, (long) s.strokePresetColor);
                    stmt.K(20, (long) s.shadow);
                    stmt.K(21, (long) s.shadowColor);
                    stmt.v(22, (double) s.shadowColorGrayscale);
                    stmt.K(23, (long) s.shadowPresetColor);
                    stmt.K(24, (long) s.background);
                    stmt.v(25, (double) s.backgroundGrayscale);
                    stmt.K(26, (long) s.backgroundPreset);
                    stmt.K(27, (long) s.frame);
                    stmt.K(28, (long) s.frameColor);
                    stmt.v(29, (double) s.frameColorGrayscale);
                    stmt.K(30, (long) s.framePreset);
                    String str2 = s.describe;
                    if (str2 == null) {
                        stmt.f0(31);
                    } else {
                        stmt.m(31, str2);
                    }
                    stmt.K(32, s.createTime);
                    stmt.K(33, s.modifyTime);
                    stmt.K(34, s.isDeleted ? 1 : 0);
                    stmt.K(35, s.previousId);
                    stmt.K(36, s.nextId);
                } else {
                    // Covers every template placeholder from 2 through 36.
                    stmt.f0(2);
                    stmt.f0(3);
                    stmt.f0(4);
                    stmt.f0(5);
                    stmt.f0(6);
                    stmt.f0(7);
                    stmt.f0(8);
                    stmt.f0(9);
                    stmt.f0(10);
                    stmt.f0(11);
                    stmt.f0(12);
                    stmt.f0(13);
                    stmt.f0(14);
                    stmt.f0(15);
                    stmt.f0(16);
                    stmt.f0(17);
                    stmt.f0(18);
                    stmt.f0(19);
                    stmt.f0(20);
                    stmt.f0(21);
                    stmt.f0(22);
                    stmt.f0(23);
                    stmt.f0(24);
                    stmt.f0(25);
                    stmt.f0(26);
                    stmt.f0(27);
                    stmt.f0(28);
                    stmt.f0(29);
                    stmt.f0(30);
                    stmt.f0(31);
                    stmt.f0(32);
                    stmt.f0(33);
                    stmt.f0(34);
                    stmt.f0(35);
                    stmt.f0(36);
                }
            }
        };
        // Uses the same bindings as the insert adapter, plus placeholder 37 for the WHERE clause.
        this.updateAdapter = new d_2<Creation>(database) {
            @Override
            public String b() {
                // With OR ABORT, a constraint violation aborts this statement. The SET list also
                // rewrites id, with the same value the WHERE matches.
                return "UPDATE OR ABORT `creations` SET `id` = ?,`creation_id` = ?,`creation_text` = ?,`creation_bold` = ?,`creation_italics` = ?,`creation_glow` = ?,`creation_direction` = ?,`creation_led` = ?,`creation_flash` = ?,`creation_scroll` = ?,`creation_text_size` = ?,`creation_text_font` = ?,`creation_text_color` = ?,`creation_text_color_grayscale` = ?,`creation_text_preset_color` = ?,`creation_stroke` = ?,`creation_stroke_color` = ?,`creation_stroke_color_grayscale` = ?,`creation_stroke_preset_color` = ?,`creation_shadow` = ?,`creation_shadow_color` = ?,`creation_shadow_color_grayscale` = ?,`creation_shadow_preset_color` = ?,`creation_background` = ?,`creation_background_grayscale` = ?,`creation_background_preset` = ?,`creation_frame` = ?,`creation_frame_color` = ?,`creation_frame_color_grayscale` = ?,`creation_frame_preset` = ?,`creation_describe` = ?,`creation_creation_time` = ?,`creation_modify_time` = ?,`creation_is_deleted` = ?,`creation_previous_id` = ?,`creation_next_id` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f_2 stmt, Creation creation) {
                // Mirrors the insert binder; keep the two in step.
                stmt.K(1, (long) creation.creationId);
                Template s = creation.template;
                if (s != null) {
                    stmt.K(2, s.templateId);
                    String str = s.text;
                    if (str == null) {
                        stmt.f0(3);
                    } else {
                        stmt.m(3, str);
                    }
                    stmt.K(4, s.bold ? 1 : 0);
                    stmt.K(5, s.italics ? 1 : 0);
                    stmt.K(6, s.glow ? 1 : 0);
                    stmt.K(7, (long) s.direction);
                    stmt.K(8, (long) s.led);
                    stmt.K(9, (long) s.flash);
                    stmt.K(10, (long) s.scroll);
                    stmt.K(11, (long) s.textSize);
                    stmt.K(12, (long) s.textFont);
                    stmt.K(13, (long) s.textColor);
                    stmt.v(14, (double) s.textColorGrayscale);
                    stmt.K(15, (long) s.textPresetColor);
                    stmt.K(16, (long) s.stroke);
                    stmt.K(17, (long) s.strokeColor);
                    stmt.v(18, (double) s.strokeColorGrayscale);
                    stmt.K(19, (long) s.strokePresetColor);
                    stmt.K(20, (long) s.shadow);
                    stmt.K(21, (long) s.shadowColor);
                    stmt.v(22, (double) s.shadowColorGrayscale);
                    stmt.K(23, (long) s.shadowPresetColor);
                    stmt.K(24, (long) s.background);
                    stmt.v(25, (double) s.backgroundGrayscale);
                    stmt.K(26, (long) s.backgroundPreset);
                    stmt.K(27, (long) s.frame);
                    stmt.K(28, (long) s.frameColor);
                    stmt.v(29, (double) s.frameColorGrayscale);
                    stmt.K(30, (long) s.framePreset);
                    String str2 = s.describe;
                    if (str2 == null) {
                        stmt.f0(31);
                    } else {
                        stmt.m(31, str2);
                    }
                    stmt.K(32, s.createTime);
                    stmt.K(33, s.modifyTime);
                    stmt.K(34, s.isDeleted ? 1 : 0);
                    stmt.K(35, s.previousId);
                    stmt.K(36, s.nextId);
                } else {
                    stmt.f0(2);
                    stmt.f0(3);
                    stmt.f0(4);
                    stmt.f0(5);
                    stmt.f0(6);
                    stmt.f0(7);
                    stmt.f0(8);
                    stmt.f0(9);
                    stmt.f0(10);
                    stmt.f0(11);
                    stmt.f0(12);
                    stmt.f0(13);
                    stmt.f0(14);
                    stmt.f0(15);
                    stmt.f0(16);
                    stmt.f0(17);
                    stmt.f0(18);
                    stmt.f0(19);
                    stmt.f0(20);
                    stmt.f0(21);
                    stmt.f0(22);
                    stmt.f0(23);
                    stmt.f0(24);
                    stmt.f0(25);
                    stmt.f0(26);
                    stmt.f0(27);
                    stmt.f0(28);
                    stmt.f0(29);
                    stmt.f0(30);
                    stmt.f0(31);
                    stmt.f0(32);
                    stmt.f0(33);
                    stmt.f0(34);
                    stmt.f0(35);
                    stmt.f0(36);
                }
                // Placeholder 37 is the WHERE id and uses creationId again, so only the row whose
                // id equals creation.creationId is targeted.
                stmt.K(37, (long) creation.creationId);
            }
        };
    }

    @Override
    public int getId(Creation creation) {
        this.database.b();
        this.database.a();
        this.database.m();
        // q() runs only if the adapter returns normally; the finally makes n() run in both cases.
        try {
            int count = 0 + this.updateAdapter.e(creation);
            this.database.q();
            return count;
        } finally {
            this.database.n();
        }
    }

    @Override
    public void insert(Creation template) {
        this.database.b();
        this.database.a();
        this.database.m();
        try {
            this.insertionAdapter.e(template);
            this.database.q();
        } finally {
            this.database.n();
        }
    }

    @Override
    public LiveData<Creation> observeById(int id) {
        // The query has a single placeholder, bound to id on the next line.
        s_2 sql = s_2.d("select * from creations where id=?", 1);
        sql.K(1, (long) id);
        return this.database.e.b(new String[]{"creations"}, false, new Callable<Creation>() {
            // Runs sql.o() when this Callable is garbage-collected, not at the end of each call.
            public void finalize() {
                sql.o();
            }

            public Creation call() {
                Creation _result;
                // The cursor is closed in finally, including when reading a column throws.
                Cursor query = k2.a_2.n(CreationDaoImpl.this.database, sql, false, null);
                try {
                    int _cursorIndexOfId = v0_2.f(query, "id");
                    int _cursorIndexOfCreationId = v0_2.f(query, "creation_id");
                    int _cursorIndexOfTemplateText = v0_2.f(query, "creation_text");
                    int _cursorIndexOfTemplateBold = v0_2.f(query, "creation_bold");
                    int _cursorIndexOfTemplateItalics = v0_2.f(query, "creation_italics");
                    int _cursorIndexOfTemplateGlow = v0_2.f(query, "creation_glow");
                    int _cursorIndexOfTemplateDirection = v0_2.f(query, "creation_direction");
                    int _cursorIndexOfTemplateLed = v0_2.f(query, "creation_led");
                    int _cursorIndexOfTemplateFlash = v0_2.f(query, "creation_flash");
                    int _cursorIndexOfTemplateScroll = v0_2.f(query, "creation_scroll");
                    int _cursorIndexOfTemplateTextSize = v0_2.f(query, "creation_text_size");
                    int _cursorIndexOfTemplateTextFont = v0_2.f(query, "creation_text_font");
                    int _cursorIndexOfTemplateTextColor = v0_2.f(query, "creation_text_color");
                    int _cursorIndexOfTemplateTextColorGrayscale = v0_2.f(query, "creation_text_color_grayscale");
                    int _cursorIndexOfTemplateTextPresetColor = v0_2.f(query, "creation_text_preset_color");
                    int _cursorIndexOfTemplateStroke = v0_2.f(query, "creation_stroke");
                    int _cursorIndexOfTemplateStrokeColor = v0_2.f(query, "creation_stroke_color");
                    int _cursorIndexOfTemplateStrokeColorGrayscale = v0_2.f(query, "creation_stroke_color_grayscale");
                    int _cursorIndexOfTemplateStrokePresetColor = v0_2.f(query, "creation_stroke_preset_color");
                    int _cursorIndexOfTemplateShadow = v0_2.f(query, "creation_shadow");
                    int _cursorIndexOfTemplateShadowColor = v0_2.f(query, "creation_shadow_color");
                    int _cursorIndexOfTemplateShadowColorGrayscale = v0_2.f(query, "creation_shadow_color_grayscale");
                    int _cursorIndexOfTemplateShadowPresetColor = v0_2.f(query, "creation_shadow_preset_color");
                    int _cursorIndexOfTemplateBackground = v0_2.f(query, "creation_background");
                    int _cursorIndexOfTemplateBackgroundColorGrayscale = v0_2.f(query, "creation_background_grayscale");
                    int _cursorIndexOfTemplateBackgroundPreset = v0_2.f(query, "creation_background_preset");
                    int _cursorIndexOfTemplateFrame = v0_2.f(query, "creation_frame");
                    int _cursorIndexOfTemplateFrameColor = v0_2.f(query, "creation_frame_color");
                    int _cursorIndexOfTemplateFrameColorGrayscale = v0_2.f(query, "creation_frame_color_grayscale");
                    int _cursorIndexOfTemplateFramePreset = v0_2.f(query, "creation_frame_preset");
                    int _cursorIndexOfTemplateDescribe = v0_2.f(query, "creation_describe");
                    int _cursorIndexOfTemplateCreateTime = v0_2.f(query, "creation_creation_time");
                    int _cursorIndexOfTemplateModifyTime = v0_2.f(query, "creation_modify_time");
                    int _cursorIndexOfTemplateIsDeleted = v0_2.f(query, "creation_is_deleted");
                    int _cursorIndexOfTemplatePreviousId = v0_2.f(query, "creation_previous_id");
                    int _cursorIndexOfTemplateNextId = v0_2.f(query, "creation_next_id");
                    // Only the first row is read, and no matching row yields null.
                    if (query.moveToFirst()) {
                        // Arguments follow the insert's column order from creation_id to
                        // creation_next_id. A Template is always built here, so a row saved with a
                        // null template does not come back with a null one.
                        Template template = new Template(query.getLong(_cursorIndexOfCreationId), query.isNull(_cursorIndexOfTemplateText) ? null : query.getString(_cursorIndexOfTemplateText), query.getInt(_cursorIndexOfTemplateBold) != 0, query.getInt(_cursorIndexOfTemplateItalics) != 0, query.getInt(_cursorIndexOfTemplateGlow) != 0, query.getInt(_cursorIndexOfTemplateDirection), query.getInt(_cursorIndexOfTemplateLed), query.getInt(_cursorIndexOfTemplateFlash), query.getInt(_cursorIndexOfTemplateScroll), query.getInt(_cursorIndexOfTemplateTextSize), query.getInt(_cursorIndexOfTemplateTextFont), query.getInt(_cursorIndexOfTemplateTextColor), query.getFloat(_cursorIndexOfTemplateTextColorGrayscale), query.getInt(_cursorIndexOfTemplateTextPresetColor), query.getInt(_cursorIndexOfTemplateStroke), query.getInt(_cursorIndexOfTemplateStrokeColor), query.getFloat(_cursorIndexOfTemplateStrokeColorGrayscale), query.getInt(_cursorIndexOfTemplateStrokePresetColor), query.getInt(_cursorIndexOfTemplateShadow), query.getInt(_cursorIndexOfTemplateShadowColor), query.getFloat(_cursorIndexOfTemplateShadowColorGrayscale), query.getInt(_cursorIndexOfTemplateShadowPresetColor), query.getInt(_cursorIndexOfTemplateBackground), query.getFloat(_cursorIndexOfTemplateBackgroundColorGrayscale), query.getInt(_cursorIndexOfTemplateBackgroundPreset), query.getInt(_cursorIndexOfTemplateFrame), query.getInt(_cursorIndexOfTemplateFrameColor), query.getFloat(_cursorIndexOfTemplateFrameColorGrayscale), query.getInt(_cursorIndexOfTemplateFramePreset), query.isNull(_cursorIndexOfTemplateDescribe) ? null : query.getString(_cursorIndexOfTemplateDescribe), query.getLong(_cursorIndexOfTemplateCreateTime), query.getLong(_cursorIndexOfTemplateModifyTime), query.getInt(_cursorIndexOfTemplateIsDeleted) != 0, query.getLong(_cursorIndexOfTemplatePreviousId), query.getLong(_cursorIndexOfTemplateNextId));
                        // The row id becomes the Creation's second argument, the value insert
                        // bound from creationId.
                        _result = new Creation(template, query.getInt(_cursorIndexOfId));

                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    query.close();
                }
            }
        });
    }
}
