// Stand-in for the Google Mobile Ads SDK: replaces its minified internal class eN (the null checks and
// comparisons that the app's code calls).
package com.google.android.gms.internal.ads;

public final class eN {
    private eN() {}

    /** A parameter that must not be null. */
    public static void h(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    /** A value that must not be null. */
    public static void e(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** The value of an expression that must not be null. */
    public static void g(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** A lateinit property read before it was set. */
    public static void J(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static boolean b(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static int i(int first, int second) {
        return Integer.compare(first, second);
    }
}
