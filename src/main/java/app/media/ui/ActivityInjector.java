/*
 * Lets the generated component inject dependencies into a MediaPickerActivity.
 */
package app.media.ui;

public interface ActivityInjector {

    void injectMediaPickerActivity(MediaPickerActivity activity);
}
