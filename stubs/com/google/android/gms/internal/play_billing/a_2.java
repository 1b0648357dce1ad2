// Stand-in for the string helper R8 merged into Play Billing's internal class a under the
// minified name the decompiled code calls (play_billing.a_2.n: three texts joined).
package com.google.android.gms.internal.play_billing;

public final class a_2 {
    private a_2() {
    }

    public static String n(String first, String second, String third) {
        return first + second + third;
    }
}
