/*
 * Contract that the fragment component is cast to so it can inject a TemplateUpdateDialog.
 */
package app.creation.effect;

public interface DialogInjector {
    void injectTemplateUpdateDialog(TemplateUpdateDialog templateUpdateDialog);
}
