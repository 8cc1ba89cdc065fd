package com.wt.led.model

import app.template.TextTemplate

/** The call forms the view-model workers use for the template mappers. */
fun map2Data(template: TemplateModel) = template.map2Data()

/**
 * Same as the extensions; only the call form differs.
 */
fun map2Model(template: TextTemplate) = template.map2Model()
