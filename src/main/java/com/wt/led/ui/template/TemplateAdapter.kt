package com.wt.led.ui.template

/** The collection list's adapter and its commit callback under the names the observer uses. */
typealias TemplateAdapter = ui.template.list.TemplateListAdapter
/**
 * Aliases only: the names are the list adapter and diff callback classes themselves.
 */
typealias TemplateCommitCallback = app.main.listeners.TemplateDiffCallback
