/*
 * Mutable start and end bounds paired with an index fixed at construction.
 */
package player.util;

public final class Span {

    public int start;
    public int end;

    public final int index;

    public Span(int start, int end, int index) {
        this.start = start;
        this.end = end;

        this.index = index;
    }
}
