/*
 * Declares an empty class; the fragments' single-type imports of android.view.View take precedence
 * over it.
 */
package com.example.key.drawing.Fragment;

public class View {}
