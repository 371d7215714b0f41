/*
 * Carries an exhibition's summary fields and the ids of its image-text entries as plain get/set
 * properties. Unlike ExhibitionDetailBean it is not Serializable. It refers to entries by String
 * id in imageTxtIdList instead of holding ImageTxtModel objects, so a caller must resolve the ids
 * itself to show their content.
 */
package com.example.key.drawing.sqlite;

import java.util.List;

public class ExhibitionModel {
    private String exhibitionid;
    private String name;
    private String label;
    private String abstracttext;
    /**
     * Both times are kept as the Strings they arrive as; nothing here parses or orders them.
     */
    private String createTime;
    private String latestUpdateTime;
    private String firstImg;
    private String httpaddress;
    /**
     * Null until set; the getter returns the list object itself, so edits made through it change
     * this model.
     */
    private List<String> imageTxtIdList;

    public String getExhibitionid() {
        return exhibitionid;
    }

    public void setExhibitionid(String exhibitionid) {
        this.exhibitionid = exhibitionid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAbstracttext() {
        return abstracttext;
    }

    public void setAbstracttext(String abstracttext) {
        this.abstracttext = abstracttext;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLatestUpdateTime() {
        return latestUpdateTime;
    }

    public void setLatestUpdateTime(String latestUpdateTime) {
        this.latestUpdateTime = latestUpdateTime;
    }

    public String getFirstImg() {
        return firstImg;
    }

    public void setFirstImg(String firstImg) {
        this.firstImg = firstImg;
    }

    public String getHttpaddress() {
        return httpaddress;
    }

    public void setHttpaddress(String httpaddress) {
        this.httpaddress = httpaddress;
    }

    public List<String> getImageTxtIdList() {
        return imageTxtIdList;
    }

    public void setImageTxtIdList(List<String> imageTxtIdList) {
        this.imageTxtIdList = imageTxtIdList;
    }
}
