/*
 * Result type whose model is one ExhibitionDetailBean, held on ResultBaseClass with a plain getter
 * and setter. It is null until set.
 */
package com.example.key.drawing.resultbean.myresult;

import com.example.key.drawing.sqlite.ExhibitionDetailBean;

public class WorkManageResult  extends  ResultBaseClass {
    private ExhibitionDetailBean model;

    public ExhibitionDetailBean getModel() {
        return model;
    }

    public void setModel(ExhibitionDetailBean model) {
        this.model = model;
    }
}
