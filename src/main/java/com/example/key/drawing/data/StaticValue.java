/*
 * Two mutable static fields, not constants, so any code can change them at run time.
 */
package com.example.key.drawing.data;

/**
 * Request settings: path is the one backend address every request is posted to; version is sent
 * as "v".
 */
public class StaticValue {
    public static String path = "http://127.0.0.1:8087/api";
    public static double version = 1.0;
}
