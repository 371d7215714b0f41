/*
 * Declares an empty class with no fields, constructors or methods beyond those inherited from
 * Object.
 */
package com.example.key.drawing.sqlite;

public class Version {
}
