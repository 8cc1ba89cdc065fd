package app.adapter;

import android.view.View;
import android.widget.TextView;

import adapter.ImageBindingAdapter;

/**
 * Binding adapters of the settings screen.
 */
public class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setDrawableStart(TextView view, int resId) {
        // Both delegate, so these adapters behave exactly like ImageBindingAdapter's.
        ImageBindingAdapter.setDrawable(view, resId);
    }

    public static void setVisible(View view, Boolean visible) {
        ImageBindingAdapter.setVisible(view, visible);
    }
}
