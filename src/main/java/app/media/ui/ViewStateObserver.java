/*
 * Observer split by kind. Kind 0 refreshes a media picker's import button label from the view
 * model's selection list, and hides the button in single-select mode. Any other kind applies a
 * chosen template to a creation fragment. It starts an asynchronous update on the main view
 * model's scope, sets the text input from the template, and shows or hides the VIP bar according
 * to the template's VIP flag.
 */
package app.media.ui;

import android.widget.Button;

import app.billing.SheetState;
import app.ui.handlers.UpdateCreationLambda;

import com.wt.led.R;
import com.wt.led.model.TemplateModel;
import com.wt.led.ui.MainViewModel;
import com.wt.led.ui.creation.CreationFragment;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStateObserver implements androidx.lifecycle.Observer<Object> {

    public final Object target;
    public final int kind;

    public ViewStateObserver(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void onChanged(Object it) {
        switch (kind) {
            case 0: {
        MediaPickerActivity this$0 = (MediaPickerActivity) target;
        // The label is computed from selectList's current value, which must not be null, together
        // with initialCount and maxSelectCount.
        Integer count = (Integer) it;
Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
if (this$0.getViewModel().isSingleSelect()) {
    this$0.getBinding().importButton.setVisibility(4);
}
else {
    final Button s = this$0.getBinding().importButton;
    final Number n = (Number)this$0.getViewModel().maxSelectCount.getValue();
    Intrinsics.checkNotNull((Object)n);
    final int intValue = n.intValue();
    String text;
    // Example: 4 selected items, initialCount 1 and max 20 give "(3/20)" followed by the import
    // text. A max of 1000 or more drops the "/max" part and gives "(3)".
    if (intValue < 1000) {
        final StringBuilder sb = new StringBuilder();
        sb.append("(");
        final List<?> list = (List<?>)this$0.getViewModel().selectList.getValue();
        Intrinsics.checkNotNull((Object)list);
        sb.append(list.size() - this$0.getViewModel().initialCount);
        sb.append("/");
        sb.append(String.valueOf(this$0.getViewModel().maxSelectCount.getValue()));
        sb.append(')');
        text = sb.toString() + this$0.getString(R.string.sys_album_new_import);
    }
    else {
        final StringBuilder sb2 = new StringBuilder();
        sb2.append("(");
        final List<?> list2 = (List<?>)this$0.getViewModel().selectList.getValue();
        Intrinsics.checkNotNull((Object)list2);
        sb2.append(list2.size() - this$0.getViewModel().initialCount);
        sb2.append(')');
        text = sb2.toString() + this$0.getString(R.string.sys_album_new_import);
    }
    s.setText((CharSequence)text);
}
        break;
    }

            default:
                CreationFragment this$1 = (CreationFragment) target;
                final TemplateModel templateModel = (TemplateModel)it;
                Intrinsics.checkNotNullParameter((Object)this$1, "this$0");
                final MainViewModel mainViewModel = this$1.getMainViewModel();
                Intrinsics.checkNotNullExpressionValue((Object)templateModel, "it");
                // The update runs on the Default dispatcher and is not awaited, so the text input
                // below may be set before it finishes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new UpdateCreationLambda(mainViewModel, null, templateModel));
                this$1.getMainViewModel().textInput.setValue(templateModel.getText());
                // The VIP bar changes only when the sheet state is NONE; in any other state it
                // stays as it was.
                if (this$1.getAppContext().getBillingState().getSheetState().getValue() == SheetState.NONE) {
                    if (templateModel.isVipEffect()) {
                        this$1.showVipBar();
                    }
                    else {
                        this$1.hideVipBar();
                    }
                }
                break;
        }
    }
}
