package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads by name: it merges the app module's mapper with
 * those of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * DataBindingUtil builds this by reflection, so its name and package must stay.
     */
    DataBinderMapperImpl() {
        addMapper(new com.wt.led.DataBinderMapperImpl());
    }
}
