package app.ads;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Root component surface: injects the App and builds retained components.
 */
public abstract class ActivityRetainedComponentBase implements AppInjector,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
