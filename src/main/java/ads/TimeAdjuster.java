package ads;

/** Turns the result of a finished container into the value handed on. */
public interface TimeAdjuster {
    Object onContainerReady(Object obj);
}
