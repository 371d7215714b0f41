/*
 * Result type whose model is a CheckLoginJson, adding only a getter and setter to ResultBaseClass.
 */
package com.example.key.drawing.resultbean.myresult;

import com.example.key.drawing.resultbean.ResultJsonModle.CheckLoginJson;

public class CheckLoginResult  extends  ResultBaseClass{
    /**
     * Null until setModel runs.
     */
    private CheckLoginJson  model;

    public CheckLoginJson getModel() {
        return model;
    }

    public void setModel(CheckLoginJson model) {
        this.model = model;
    }
}
