/*
 * A saved text template's text and look, kept as one Room row. History holds one as its template,
 * and TemplateList turns a list of them into the main list's models with map2Model.
 */
package app.template

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room makes the table's columns from these fields. A templateId of 0 on insert lets Room assign
 * the next id. The textColor default 0xFFFFFFFF is opaque white in ARGB. createTime is stamped
 * with the current milliseconds when the object is built, so copy() keeps the source's time unless
 * it is given a new one.
 */
@Entity
data class TextTemplate(
    @PrimaryKey(autoGenerate = true)
    @JvmField var templateId: Long = 0,
    @JvmField val text: String = "",
    @JvmField val bold: Boolean = true,
    @JvmField val italics: Boolean = false,
    @JvmField var glow: Boolean = false,
    @JvmField val direction: Int = 0,
    @JvmField val led: Int = 0,
    @JvmField val flash: Int = 0,
    @JvmField val scroll: Int = 0,
    @JvmField val textSize: Int = 0,
    @JvmField val textFont: Int = 0,
    @JvmField val textColor: Int = 0xFFFFFFFFL.toInt(),
    @JvmField var textColorGrayscale: Float = 0f,
    @JvmField var textPresetColor: Int = 2,
    @JvmField val stroke: Int = 0,
    @JvmField val strokeColor: Int = 0,
    @JvmField var strokeColorGrayscale: Float = 0f,
    @JvmField var strokePresetColor: Int = 0,
    @JvmField val shadow: Int = 0,
    @JvmField val shadowColor: Int = 0,
    @JvmField var shadowColorGrayscale: Float = 0f,
    @JvmField val shadowPresetColor: Int = 0,
    @JvmField val background: Int = 0,
    @JvmField var backgroundGrayscale: Float = 0f,
    @JvmField val backgroundPreset: Int = 1,
    @JvmField var frame: Int = 0,
    @JvmField var frameColor: Int = 0,
    @JvmField var frameColorGrayscale: Float = 0f,
    @JvmField var framePreset: Int = 0,
    @JvmField val describe: String = "",
    @JvmField var createTime: Long = System.currentTimeMillis(), // 模板生成时间戳
    @JvmField var modifyTime: Long = 0, // 模板修改时间戳
    @JvmField val isDeleted: Boolean = false, // 模板已删除
    @JvmField val previousId: Long = 0, // 前面一条模板的ID
    @JvmField val nextId: Long = 0, // 后面一条模板的ID
)
