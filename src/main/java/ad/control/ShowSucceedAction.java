/*
 * Marks an ad as shown through AdManager's shared state and then, when run, reports
 * AdResult.ShowSucceed to the stored listener, in that order.
 */
package ad.control;

public final class ShowSucceedAction implements ActionCallback {
    public final kotlin.jvm.functions.Function1 listener;
    public ShowSucceedAction(kotlin.jvm.functions.Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        kotlin.jvm.functions.Function1 function1 = listener;
        AdManager.INSTANCE.markShown();
        function1.invoke(AdResult.ShowSucceed);
    }
}
