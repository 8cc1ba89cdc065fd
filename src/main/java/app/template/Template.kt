package app.template

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Template(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    val text: String = "",
    val bold: Boolean = true,
    val italics: Boolean = false,
    var glow: Boolean = false,
    val direction: Int = 0,
    val led: Int = 0,
    val flash: Int = 0,
    val scroll: Int = 0,
    val textSize: Int = 0,
    val textFont: Int = 0,
    val textColor: Int = 0xFFFFFFFFL.toInt(),
    var textColorGrayscale: Float = 0f,
    var textPresetColor: Int = 2,
    val stroke: Int = 0,
    val strokeColor: Int = 0,
    var strokeColorGrayscale: Float = 0f,
    var strokePresetColor: Int = 0,
    val shadow: Int = 0,
    val shadowColor: Int = 0,
    var shadowColorGrayscale: Float = 0f,
    val shadowPresetColor: Int = 0,
    val background: Int = 0,
    var backgroundGrayscale: Float = 0f,
    val backgroundPreset: Int = 1,
    var frame: Int = 0,
    var frameColor: Int = 0,
    var frameColorGrayscale: Float = 0f,
    var framePreset: Int = 0,
    val describe: String = "",
    var createTime: Long = System.currentTimeMillis(), // 模板生成时间戳
    var modifyTime: Long = 0, // 模板修改时间戳
    val isDeleted: Boolean = false, // 模板已删除
    val previousId: Long = 0, // 前面一条模板的ID
    val nextId: Long = 0, // 后面一条模板的ID
)
