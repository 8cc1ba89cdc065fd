/*
 * Declares the abstract activity-level component type. It joins the screen injector and
 * crop-callback interfaces with Hilt's activity entry points for the view model factory and the
 * fragment component builder, so one object serves each activity's injection needs.
 */
package app.ads;

import app.media.ui.ActivityInjector;

import app.ui.handlers.MainActivityInjector;
import app.ui.handlers.SplashActivityInjector;

import app.crop.CustomImageCallback;
import app.crop.ImageCropCallback;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Being abstract with an empty body, it only fixes the type; AppComponent.ActivityComponent
 * extends it and supplies the method bodies.
 */
public abstract class ActivityComponentBase implements ActivityInjector, MainActivityInjector, SplashActivityInjector,
        CustomImageCallback, ImageCropCallback, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {
}
