/*
 * Handles the result of an activity launched for an EffectFragment. On an OK result with a
 * non-zero "fileName" extra, it passes that number to the fragment's pending selection callback,
 * then clears the callback.
 */
package app.creation.effect;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/* 读取返回结果并回调，之后清空回调 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final EffectFragment fragment;

    public ActivityResultHandler(EffectFragment effectFragment) {
        this.fragment = effectFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        EffectFragment effectFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        int defaultTab = EffectFragment.DEFAULT_TAB;
        Intrinsics.checkNotNullParameter(effectFragment, "this$0");
        // -1 is Activity.RESULT_OK; a cancelled or failed launch skips straight to clearing the
        // callback.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data != null) {
                int fileName = data.getIntExtra("fileName", 0);
                // getIntExtra returns 0 when the extra is missing, so zero counts as no selection
                // and is never forwarded.
                if (fileName != 0) {
                    Function1<? super Integer, Unit> function1 = effectFragment.onSelectionChanged;
                    if (function1 != null) {
                        function1.invoke(Integer.valueOf(fileName));
                    }
                }
            }
        }
        // Runs on every result, including a cancel, so a callback is not invoked again by a later
        // result.
        effectFragment.onSelectionChanged = null;
    }
}
