/*
 * Carries a list of ListExhibitionBean entries on top of ResultBaseClass.
 */
package com.example.key.drawing.resultbean.myresult;

import com.example.key.drawing.sqlite.ListExhibitionBean;

import java.util.List;

//获取信息展览列表
public class ExhibitionlistShowResult extends ResultBaseClass {
    /**
     * The setter keeps the list it is given and the getter hands back that same list, so a change
     * made through one reference is seen through the other. The field may be null.
     */
    private List<ListExhibitionBean> model;

    public List<ListExhibitionBean> getModel() {
        return model;
    }

    public void setModel(List<ListExhibitionBean> model) {
        this.model = model;
    }
}
