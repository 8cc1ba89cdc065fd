package app.media.ui;

import androidx.lifecycle.j1_2;

import zc.Intrinsics;

public final class ViewModelUtils {

    public static j1_2  getViewModel(
        androidx.fragment.app.n_2 self, String longValue) {
        // The label is passed to the null check so a missing view model fails with that name.
        j1_2  viewModel = self.k0().h();
        Intrinsics.d(viewModel, longValue);
        return ((j1_2 ) (viewModel));
    }
}
