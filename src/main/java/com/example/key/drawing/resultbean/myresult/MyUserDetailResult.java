/*
 * Result type whose model is a single MyUserDetail, added to ResultBaseClass through a getter and
 * setter.
 */
package com.example.key.drawing.resultbean.myresult;

import com.example.key.drawing.sqlite.MyUserDetail;

public class MyUserDetailResult  extends  ResultBaseClass{
    private MyUserDetail model;

    public MyUserDetail getModel() {
        return model;
    }

    public void setModel(MyUserDetail model) {
        this.model = model;
    }
}
