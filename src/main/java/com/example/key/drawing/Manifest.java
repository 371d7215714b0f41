/*
 * Holds a single custom permission-name string under Manifest.permission.
 */
package com.example.key.drawing;

public final class Manifest {
    public static final class permission {
        public static final  String JPUSH_MESSAGE="com.example.key.drawing.permission.JPUSH_MESSAGE";


    }
}
