/*
 * Declares no members, so an instance holds no data.
 */
package com.example.key.drawing.resultbean.myresult;

public class ImagesetshowMoudle {
}
