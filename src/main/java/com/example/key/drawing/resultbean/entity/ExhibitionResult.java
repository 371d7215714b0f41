/*
 * Empty class with no fields or methods.
 */
package com.example.key.drawing.resultbean.entity;

public class ExhibitionResult {
}
