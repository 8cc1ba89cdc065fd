package ui.template.list;

import com.wt.led.ui.template.TemplateFragment;

/**
 * Injects the dependencies of a {@link TemplateFragment}; implemented by the component that AppComponent builds.
 */
public interface TemplateFragmentInjector {
    /**
     * The component's implementation sets the fragment's injected fields.
     */
    void injectTemplateFragment(TemplateFragment templateFragment);
}
