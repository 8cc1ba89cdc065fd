/*
 * Declares the abstract activity-retained component type, joining Hilt's retained component with
 * the activity component builder and retained lifecycle entry points;
 * AppComponent.ActivityRetainedComponent supplies activityComponentBuilder and
 * getActivityRetainedLifecycle.
 */
package app.ads;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
}
