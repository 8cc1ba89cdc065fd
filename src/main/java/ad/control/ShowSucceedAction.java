package ad.control;

public final class ShowSucceedAction implements ActionCallback {
    public final yc.l_2 listener;
    public ShowSucceedAction(yc.l_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        yc.l_2 function1 = listener;
        // The ad is marked shown before the listener receives ShowSucceed.
        AdManager.markShown(AdManager.INSTANCE);
        function1.d(AdResult.ShowSucceed);
    }
}
