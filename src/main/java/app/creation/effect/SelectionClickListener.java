/*
 * Toggles a checkbox-style MaterialButton in TemplateUpdateDialog. Each click flips a shared
 * boolean and swaps the button's icon to the selected or unselected drawable to match the new
 * value.
 */
package app.creation.effect;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.material.button.MaterialButton;
import com.wt.led.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/* 选择点击事件 */
public final class SelectionClickListener implements View.OnClickListener {
    public final MaterialButton button;
    /**
     * Passed in as a mutable holder, so anyone holding the same Ref sees the flipped value.
     */
    public final Ref.BooleanRef selected;
    public final TemplateUpdateDialog fragment;

    public SelectionClickListener(Ref.BooleanRef booleanRef, MaterialButton materialButton, TemplateUpdateDialog templateUpdateDialog) {
        this.selected = booleanRef;
        this.button = materialButton;
        this.fragment = templateUpdateDialog;
    }

    @Override
    public final void onClick(View view) {
        Ref.BooleanRef booleanRef = this.selected;
        MaterialButton materialButton = this.button;
        TemplateUpdateDialog templateUpdateDialog = this.fragment;
        int defaultFlag = TemplateUpdateDialog.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(booleanRef, "$selected");
        Intrinsics.checkNotNullParameter(materialButton, "$this_apply");
        Intrinsics.checkNotNullParameter(templateUpdateDialog, "this$0");
        // XOR with true negates: false becomes true and true becomes false.
        booleanRef.element = booleanRef.element ^ true;
        // requireContext throws if the dialog is no longer attached when the click arrives.
        materialButton.setIcon(AppCompatResources.getDrawable(templateUpdateDialog.requireContext(), booleanRef.element ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox_unselected));
    }
}
