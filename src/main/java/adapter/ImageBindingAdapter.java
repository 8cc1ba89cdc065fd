package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.wt.led.R;

/**
 * Binding adapters for images, foregrounds, compound drawables and visibility.
 */
public class ImageBindingAdapter {
    /**
     * Holds only static adapters, so no instance is ever made.
     */
    private ImageBindingAdapter() {
    }

    /** The play toolbar's collect icon for MainViewModel.collectStateLive: 0 not saved, 1 saved, 2 saved and edited since. */
    public static void bindInt(ImageView view, int state) {
        // Any state other than 1 or 2, including a negative one, shows the off icon.
        view.setImageResource(state == 1 ? R.drawable.ic_collect_on : state == 2 ? R.drawable.ic_collect_update : R.drawable.ic_collect_off);
    }

    public static void setImageRes(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void setImageRes(TextView view, int resId) {
        setDrawable(view, resId);
    }

    public static void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /** The marquee frame drawn over a template card. */
    public static void setForeground(CardView view, int resId) {
        // A resource id of 0 clears the foreground instead of looking up resource 0.
        view.setForeground(resId == 0 ? null : ContextCompat.getDrawable(view.getContext(), resId));
    }

    public static void setBackgroundRes(CardView view, int resId) {
        setForeground(view, resId);
    }

    public static void setDrawable(TextView view, int resId) {
        // The drawable goes on the start side, which is the right side in right-to-left layouts.
        // The other three sides are cleared, and resId 0 clears the start too.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public static void setVisible(View view, Boolean visible) {
        // A null Boolean counts as false. GONE is used, so a hidden view takes no space.
        view.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
    }
}
