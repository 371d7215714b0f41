/*
 * Result type whose model is a single PostingListBean rather than a list, held on ResultBaseClass.
 */
package com.example.key.drawing.resultbean.myresult;

import com.example.key.drawing.sqlite.PostingListBean;

public class  PostingListBeenModel extends ResultBaseClass {
    private PostingListBean model;

    public PostingListBean getModel() {
        return model;
    }

    public void setModel(PostingListBean model) {
        this.model = model;
    }
}
