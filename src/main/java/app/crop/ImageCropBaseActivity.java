/*
 * Base activity that lazily builds a Hilt ActivityComponentManager and exposes its component.
 * ImageCropInjectListener, registered in the constructor, uses that component to inject the
 * subclass and reads and sets the shared injected flag.
 */
package app.crop;

import androidx.lifecycle.ViewModelProvider;

import app.ui.ComponentActivity2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ImageCropBaseActivity extends ComponentActivity2
        implements
        GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ImageCropBaseActivity() {
        addOnContextAvailableListener(new ImageCropInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and componentLock let only one manager be
        // created even when several threads call this.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt wrap the default factory so view models can receive injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
