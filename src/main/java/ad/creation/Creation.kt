/*
 * Mutable data holder pairing a TextTemplate with an integer id, defaulting to a new template and
 * 0.
 */
package ad.creation

import app.template.TextTemplate

// Creation 实体，聚合模板与 id
data class Creation(
    @JvmField var template: TextTemplate = TextTemplate(),
    @JvmField var creationId: Int = 0
) {
    override fun toString(): String = "Creation(template=$template, id=$creationId)"
}
