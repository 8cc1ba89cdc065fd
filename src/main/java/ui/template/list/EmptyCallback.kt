/*
 * A stateless function object that does nothing when invoked; TemplateActionHandler passes it to
 * deleteSelected.
 */
package ui.template.list

object EmptyCallback : () -> Unit {

  override fun invoke() {
    // nothing.
  }
}
