package td;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for a kotlin-reflect member that the served kotlin-reflect keeps private: the
 * annotation argument types that app.support.LazyKt hands to the visitor as plain values. These
 * are the boxed primitives, String and the primitive arrays (object arrays take LazyKt's own
 * array branch, which casts to Array).
 */
public final class e_2 {
    private e_2() {}

    public static final Set<Class<?>> a = new HashSet<>(Arrays.asList(
            Integer.class, Character.class, Byte.class, Long.class, Short.class, Boolean.class,
            Double.class, Float.class, String.class,
            int[].class, char[].class, byte[].class, long[].class, short[].class, boolean[].class,
            double[].class, float[].class));
}
