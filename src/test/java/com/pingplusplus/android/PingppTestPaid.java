package com.pingplusplus.android;

/** Test side only: sets the payment stand-in's package-private testPaid (see stubs/pingpp). */
public final class PingppTestPaid {
    private PingppTestPaid() {
    }

    public static void set(boolean paid) {
        Pingpp.testPaid = paid;
    }
}
