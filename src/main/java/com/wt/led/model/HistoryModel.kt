/*
 * Converts between the screens' models and the stored rows for histories, templates and phrases. A
 * history's template goes through the template mappers. Enum fields are stored as ordinals and
 * read back by index, so reordering an enum's constants changes what stored rows mean.
 */
package com.wt.led.model

import app.history.History
import app.template.TextTemplate
import data.PhraseEntity

/** A history row as the screens use it: its id, the template's md5 and the template. */
data class HistoryModel(var id: Long = 0, var md5: String = "", var template: TemplateModel = TemplateModel())

fun HistoryModel.map2Data() = History(id, md5, template.map2Data())

fun History.map2Model() = HistoryModel(id, md5, template.map2Model())

/** Effects are stored by their enum's ordinal, the font by its value. */
fun TemplateModel.map2Data() = TextTemplate(
    id, text, bold, italics, glow, direction.ordinal, led.ordinal, flash.ordinal, scroll.ordinal,
    textSize, textFont.value, textColor, textColorGrayscale, textPresetColor, stroke, strokeColor,
    strokeColorGrayscale, strokePresetColor, shadow.ordinal, shadowColor, shadowColorGrayscale,
    shadowPresetColor, background, backgroundGrayscale, backgroundPreset, frame, frameColor,
    frameColorGrayscale, framePreset, describe, createTime, modifyTime, isDeleted, previousId, nextId
)

/**
 * An ordinal outside its enum's range throws here, while an unknown font value falls back to
 * TextFont.None.
 */
fun TextTemplate.map2Model() = TemplateModel(
    text, bold, italics, glow, Direction.values()[direction], Led.values()[led], Flash.values()[flash],
    Scroll.values()[scroll], textSize, TextFont.values().firstOrNull { it.value == textFont } ?: TextFont.None,
    textColor, textColorGrayscale, textPresetColor, stroke, strokeColor, strokeColorGrayscale,
    strokePresetColor, Shadow.values()[shadow], shadowColor, shadowColorGrayscale, shadowPresetColor,
    background, backgroundGrayscale, backgroundPreset, frame, frameColor, frameColorGrayscale,
    framePreset, describe, createTime, modifyTime, isDeleted, previousId, nextId, templateId
)

/**
 * The selected flag is not stored.
 */
fun PhraseModel.map2Data() = PhraseEntity(id, text, describe, createTime, modifyTime, isDeleted, previousId, nextId)

/**
 * Turns a stored phrase back into a PhraseModel. The id goes last, matching the model's parameter
 * order, and selected keeps its default of false.
 */
fun PhraseEntity.map2Data() = PhraseModel(text, describe, createTime, modifyTime, isDeleted, previousId, nextId, id)
