package adapters;

import android.widget.TextView;

/**
 * Binding adapter for plain text.
 */
public class TextBindingAdapter {
    private TextBindingAdapter() {
    }

    public static void setText(TextView view, String text) {
        String value = text == null ? "" : text;
        // Equal text is skipped, so rebinding the same value does not reset the selection or
        // relayout.
        if (!value.contentEquals(view.getText())) {
            view.setText(value);
        }
    }
}
