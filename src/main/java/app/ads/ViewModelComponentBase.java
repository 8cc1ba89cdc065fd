package app.ads;

import generated.GeneratedComponent;

import vmfactory.ViewModelMaps;

/**
 * View-model component surface: supplies the map of view-model providers.
 */
public abstract class ViewModelComponentBase implements ViewModelMaps.MapEntry, GeneratedComponent {
}
