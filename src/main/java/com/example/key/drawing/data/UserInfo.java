/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.example.key.drawing.data;

public class UserInfo {
}
