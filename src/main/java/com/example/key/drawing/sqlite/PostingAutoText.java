package com.example.key.drawing.sqlite;

import com.example.key.drawing.resultbean.PostingAutotext;

/**
 * The image set of a posting: the properties of resultbean.PostingAutotext.
 */
public class PostingAutoText extends PostingAutotext {
}
