/*
 * Returns the ViewModelStore of the fragment's host activity. requireActivity throws if the
 * fragment is detached, and the string is only the null-check message.
 */
package app.media.ui;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelUtils {

    public static ViewModelStore  getViewModel(
        androidx.fragment.app.Fragment self, String longValue) {
        ViewModelStore  viewModel = self.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModel, longValue);
        return ((ViewModelStore ) (viewModel));
    }
}
