/*
 * Observer shared by two screens and split by kind. Kind 0 treats the owner as a media fragment
 * and submits the new item list to its recycler's MediaAdapter. Any other kind treats the owner as
 * the main fragment and the value as a selected-item count. It then refreshes the count label, the
 * select-all button text and whether the action button is enabled.
 */
package app.media.ui;

import android.widget.Button;
import android.widget.TextView;

import app.binding.MainFragmentBinding;

import base.BaseFragment;

import com.rallevex.media.MediaFragment;
import com.wt.led.R;
import com.wt.led.ui.main.MainFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentObserver implements androidx.lifecycle.Observer<Object> {

    public final Object owner;
    public final int kind;

    public FragmentObserver(app.ui.EventLogger owner, int kind) { this.kind = kind; this.owner = owner; }

    @Override
    public final void onChanged(Object it) {
        switch (kind) {
            case 0: {
        MediaFragment these = (MediaFragment) owner;
        List list = (List) it;
Intrinsics.checkNotNullParameter((Object)these, "this$0");
((MediaAdapter) these.getBinding().recycler.getAdapter()).submitList(list);
        break;
    }

            default:
                MainFragment this$0 = (MainFragment) owner;
                Integer count = (Integer) it;
Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
MainFragmentBinding binding = this$0.binding;
// Each read of binding is checked, so an unset binding makes the Kotlin helper throw instead of
// causing a bare null dereference.
if (binding == null) {
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
}
TextView countView = binding.selectedCountText;
countView.setText(this$0.getString(R.string.selected_n_item, count));
binding = this$0.binding;
if (binding == null) {
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
}
Button selectAllButton = binding.selectAllButton;
int textId;
// Example: 5 items and a count of 5 show deselect, while a count of 3, a null count or no item
// list show select all.
if (this$0.getViewModel().getItems().getValue() != null) {
    Object items = this$0.getViewModel().getItems().getValue();
    Intrinsics.checkNotNull(items);
    int size = ((List) items).size();
    if (count != null && size == count.intValue()) {
        textId = R.string.deselect;
    } else {
        textId = R.string.select_all;
    }
} else {
    textId = R.string.select_all;
}
selectAllButton.setText(this$0.getString(textId));
binding = this$0.binding;
if (binding == null) {
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
}
Button actionButton = binding.actionButton;
// A null count throws here, so only a count above 0 enables the action button and a count of 0
// disables it.
Intrinsics.checkNotNullExpressionValue(count, "it");
actionButton.setEnabled(count.intValue() > 0);
return;

    }

    }

}
