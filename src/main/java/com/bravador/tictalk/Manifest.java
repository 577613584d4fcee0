/*
 * Holds two custom permission names as string constants, each prefixed with the app package.
 */
package com.bravador.tictalk;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bravador.tictalk.permission.JPUSH_MESSAGE";

        public static final String RECEIVE_MSG = "com.bravador.tictalk.permission.RECEIVE_MSG";
    }
}
