/*
 * Result type whose model is one StaticValue, held on ResultBaseClass with a plain getter and
 * setter.
 */
package com.example.key.drawing.resultbean.myresult;

import com.example.key.drawing.sqlite.StaticValue;

public class Staticvaluemodel  extends ResultBaseClass {
    private StaticValue model;

    public StaticValue getModel() {
        return model;
    }

    public void setModel(StaticValue model) {
        this.model = model;
    }
}
