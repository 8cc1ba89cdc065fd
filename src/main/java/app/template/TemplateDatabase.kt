package app.template

/** Names of the template table that TemplateDao's queries use. */
object TemplateDatabase {
    /**
     * Every TemplateDao query that uses this name follows any change to it.
     */
    const val TABLE_NAME = "templates"
}
