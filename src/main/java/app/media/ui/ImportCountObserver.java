/*
 * Rebuilds the picker's import button label whenever the observed selection list changes, and
 * hides the button in single-select mode.
 */
package app.media.ui;

import android.widget.Button;

import com.wt.led.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImportCountObserver implements androidx.lifecycle.Observer<Object> {

    public final MediaPickerActivity owner;

    public ImportCountObserver(MediaPickerActivity owner) { this.owner = owner; }

    @Override
    public final void onChanged(Object it) {
        MediaPickerActivity owner = this.owner;
Intrinsics.checkNotNullParameter((Object)owner, "this$0");
if (owner.getViewModel().isSingleSelect()) {
    owner.getBinding().importButton.setVisibility(4);
}
else {
    final Button s = owner.getBinding().importButton;
    // maxSelectCount must already hold a value, or the not-null check throws.
    final Number n = (Number)owner.getViewModel().maxSelectCount.getValue();
    Intrinsics.checkNotNull((Object)n);
    final int intValue = n.intValue();
    String s2;
    // The count shown is the list size minus initialCount. Example: 7 items, initialCount 2 and
    // max 9 give "(5/9)" before the import text. With a max of 1000 or more, the max is dropped
    // and the label starts with "(5)".
    if (intValue < 1000) {
        final StringBuilder sb = new StringBuilder();
        sb.append('(');
        sb.append(((List<Object>)it).size() - owner.getViewModel().initialCount);
        sb.append('/');
        sb.append(owner.getViewModel().maxSelectCount.getValue());
        sb.append(')');
        sb.append(owner.getString(R.string.sys_album_new_import));
        s2 = sb.toString();
    }
    else {
        final StringBuilder sb2 = new StringBuilder();
        sb2.append('(');
        sb2.append(((List<Object>)it).size() - owner.getViewModel().initialCount);
        sb2.append(')');
        sb2.append(owner.getString(R.string.sys_album_new_import));
        s2 = sb2.toString();
    }
    s.setText((CharSequence)s2);
}

    }

}
