/*
 * Bundles csdnaddress, the exhibitionmodel and label String lists, the postings and a user as
 * plain properties; it is not Serializable itself.
 */
package com.example.key.drawing.sqlite;

import java.util.List;

/**
 * The firsttouch reply model: CSDN address, exhibition models, labels, home postings and the user.
 */
public class StaticValue {
    private String csdnaddress;
    private List<String> exhibitionmodel;
    private List<String> label;
    /**
     * Null until set; the getter returns this same list.
     */
    private List<Posting> posting;
    /**
     * Typed UserDetail, so it can also hold a MyUserDetail or OthersUserDetail; code that reads
     * subclass fields must check the runtime type.
     */
    private UserDetail user;

    public String getCsdnaddress() {
        return csdnaddress;
    }

    public void setCsdnaddress(String csdnaddress) {
        this.csdnaddress = csdnaddress;
    }

    public List<String> getExhibitionmodel() {
        return exhibitionmodel;
    }

    public void setExhibitionmodel(List<String> exhibitionmodel) {
        this.exhibitionmodel = exhibitionmodel;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public List<Posting> getPosting() {
        return posting;
    }

    public void setPosting(List<Posting> posting) {
        this.posting = posting;
    }

    public UserDetail getUser() {
        return user;
    }

    public void setUser(UserDetail user) {
        this.user = user;
    }
}
