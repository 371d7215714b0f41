/*
 * Result type whose model is one Postingdetail, held on ResultBaseClass with a plain getter and
 * setter.
 */
package com.example.key.drawing.resultbean.myresult;

import com.example.key.drawing.sqlite.Postingdetail;

//获取发布作品
public class PostingDetailModel  extends  ResultBaseClass {
    private Postingdetail  model;

    public Postingdetail getModel() {
        return model;
    }

    public void setModel(Postingdetail model) {
        this.model = model;
    }
}
