package app.ads;

import app.media.ui.ActivityInjector;

import app.ui.handlers.MainActivityInjector;
import app.ui.handlers.SplashActivityInjector;

import app.crop.CustomImageActivityInjector;
import app.crop.ImageCropActivityInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import generated.GeneratedComponent;

import vmfactory.FactoryProviders;

/**
 * Activity component surface: the injectors for each activity plus the entries for view-model
 * factories and fragment builders.
 */
public abstract class ActivityComponentBase implements ActivityInjector, MainActivityInjector, SplashActivityInjector,
        CustomImageActivityInjector, ImageCropActivityInjector, FactoryProviders.ActivityEntry,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
