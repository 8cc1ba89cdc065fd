/*
 * Abstract view model component type exposing the view model factories entry point;
 * AppComponent.ViewModelComponent implements getHiltViewModelMap.
 */
package app.ads;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent, GeneratedComponent {
}
