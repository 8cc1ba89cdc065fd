package com.wt.led.ui.main.adapter

/** The main screen's two template lists under the names their callers use. */
typealias TemplateGridAdapter = template.ui.TemplateAdapter
/**
 * Aliases only: both names are the template.ui classes themselves.
 */
typealias TemplateLinearAdapter = template.ui.LinearTemplateAdapter
