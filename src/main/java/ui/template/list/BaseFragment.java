package ui.template.list;

import com.wt.led.ui.template.TemplateFragment;

/**
 * Hilt base of {@link TemplateFragment}: the fragment component and attach of {@link base.BaseFragment},
 * with TemplateFragment's own injection.
 */
public abstract class BaseFragment extends base.BaseFragment {
    @Override
    public void inject() {
        // The flag makes repeated inject calls inject only once.
        if (!injected) {
            injected = true;
            ((TemplateFragmentInjector) generatedComponent()).injectTemplateFragment((TemplateFragment) this);
        }
    }
}
