/*
 * Extends UserDetail with follower counts, posting counts and a list of postings, and is
 * Serializable through its superclass. myfans and fans are plain ints set from outside and read 0
 * until set.
 */
package com.example.key.drawing.sqlite;

import java.util.List;

/**
 * Another user's page header (getothersuserdetail): a UserDetail with the counts and postings.
 */
public class OthersUserDetail extends UserDetail {
    private int myfans;
    private int fans;
    /**
     * allpostingcount and postingCount are separate stored numbers; neither is worked out from
     * postings, so they can differ from postings.size().
     */
    private int allpostingcount;
    private int postingCount;
    /**
     * Null until set; the getter returns this same list.
     */
    private List<Posting> postings;

    public int getMyfans() {
        return myfans;
    }

    public void setMyfans(int myfans) {
        this.myfans = myfans;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getAllpostingcount() {
        return allpostingcount;
    }

    public void setAllpostingcount(int allpostingcount) {
        this.allpostingcount = allpostingcount;
    }

    public int getPostingCount() {
        return postingCount;
    }

    public void setPostingCount(int postingCount) {
        this.postingCount = postingCount;
    }

    public List<Posting> getPostings() {
        return postings;
    }

    public void setPostings(List<Posting> postings) {
        this.postings = postings;
    }
}
