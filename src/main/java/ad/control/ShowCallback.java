package ad.control;

public final class ShowCallback implements ActionCallback {
    public final AdShower state;
    public final kotlin.jvm.functions.Function1 listener;
    public final boolean resetTimer;

    public ShowCallback(boolean resetTimer, kotlin.jvm.functions.Function1 listener, AdShower state) {
        this.resetTimer = resetTimer;
        this.listener = listener;
        this.state = state;
    }

    @Override
    public final void run() {
        // Either branch finishes before the listener is called, so the listener sees the updated
        // timing fields.
        if (resetTimer) {
            AdManager.INSTANCE.markShown();
        } else {
            // Only record the current time instead of marking the ad as shown; the load time
            // takes the same value.
            AdManager.lastLoadTime = AdManager.lastPeriodTime = System.currentTimeMillis();
        }
        listener.invoke(state.getLastResult());
    }
}
