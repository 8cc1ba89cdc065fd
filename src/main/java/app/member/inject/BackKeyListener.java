/*
 * On a key event with code 4 and action 1 in the promotion dialog, starts the home-screen intent
 * and consumes the event, so the dialog does not get that key.
 */
package app.member.inject;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final PromotionDialogFragment owner;

    public BackKeyListener(PromotionDialogFragment promotionDialogFragment) {
        this.owner = promotionDialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        PromotionDialogFragment promotionDialogFragment = this.owner;
        Boolean bool = PromotionDialogFragment.cachedPromotionFlag;
        Intrinsics.checkNotNullParameter(promotionDialogFragment, "this$0");
        // Any other key code or action returns false, so the dialog handles it as usual.
        if (keyCode != 4 || keyEvent.getAction() != 1) {
            return false;
        }
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setFlags(268435456);
        intent.addCategory("android.intent.category.HOME");
        promotionDialogFragment.requireContext().startActivity(intent);
        // Returning true marks the event as consumed, so the dialog does not act on it as well.
        return true;
    }
}
