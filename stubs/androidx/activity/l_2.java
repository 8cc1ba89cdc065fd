package androidx.activity;

/**
 * Stand-in for a helper that the shrinker put into this package: the null check of an enum
 * parameter that it turned into an int, where 0 stands for null.
 */
public final class l_2 {
    private l_2() {}

    public static void c(int value, String name) {
        if (value == 0) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
