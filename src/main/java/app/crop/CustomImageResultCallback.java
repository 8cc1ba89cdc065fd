/*
 * Handles the result of an activity launched from CustomImageActivity. An OK result carrying a
 * non-empty uri1 extra hands the current custom file number back to the caller and bumps the
 * stored counter; every path then closes the activity.
 */
package app.crop;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.wt.led.ui.custom.CustomImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CustomImageResultCallback implements ActivityResultCallback<ActivityResult> {
    public final CustomImageActivity activity;

    public CustomImageResultCallback(CustomImageActivity customImageActivity) {
        this.activity = customImageActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        CustomImageActivity customImageActivity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(customImageActivity, "this$0");
        // -1 is Activity.RESULT_OK; a cancelled or other result code skips straight to finish.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                String stringExtra = data.getStringExtra("uri1");
                // A missing extra is treated as empty, so a null and an empty string both skip
                // saving.
                if ((stringExtra == null ? "" : stringExtra).length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("fileName", customImageActivity.getCustomFileNameNum(customImageActivity));
                    customImageActivity.setResult(-1, intent);
                    SharedPreferences sharedPreferences = customImageActivity.getSharedPreferences("config", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(Constants.SP_NAME,0)");
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    Intrinsics.checkNotNullExpressionValue(edit, "editor");
                    // Stores the number just returned plus one, so if the result carried 4 the
                    // counter becomes 5 for the next save.
                    edit.putInt("customImageFileNameNum", customImageActivity.getCustomFileNameNum(customImageActivity) + 1);
                    edit.apply();
                }
            }
        }
        customImageActivity.finish();
    }
}
