/*
 * Holds typed references to the views of a color-picker screen, so screen code can reach them
 * without looking up each view by id. A concrete subclass finds the views in the inflated layout
 * and passes them to the constructor, which stores each one once in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.melvivex.base.view.color.ColorLinearView;
import com.melvivex.base.view.color.ColorPickerRoundView;

public abstract class AbstractColorPickerBinding extends ViewDataBinding {

    public final AppCompatImageView btnClose;

    public final AppCompatImageView btnConfirm;

    public final ColorLinearView colorLinearView;

    public final ColorPickerRoundView colorPicker;

    public final LinearLayoutCompat colorScaleBgContent;

    public final ScrollView colorScaleBgScroll;

    public final ShapeableImageView colorTip;

    public final View toolbarBg;

    public final AppCompatTextView tvColorValue;

    public final View vipTag;

    /**
     * The bindingComponent, root and localFieldCount arguments go straight to the data-binding
     * base class. The view arguments must already have the types the fields declare, and each
     * field keeps the same view object for the life of this binding.
     */
    public AbstractColorPickerBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView btnClose, AppCompatImageView btnConfirm, ColorLinearView colorLinearView, ColorPickerRoundView colorPicker, LinearLayoutCompat colorScaleBgContent, ScrollView colorScaleBgScroll, ShapeableImageView colorTip, View toolbarBg, AppCompatTextView tvColorValue, AppCompatTextView tvTitle, View vipTag) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.colorLinearView = colorLinearView;
        this.colorPicker = colorPicker;
        this.colorScaleBgContent = colorScaleBgContent;
        this.colorScaleBgScroll = colorScaleBgScroll;
        this.colorTip = colorTip;
        this.toolbarBg = toolbarBg;
        this.tvColorValue = tvColorValue;
        this.vipTag = vipTag;
    }
}
