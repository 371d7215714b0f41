/*
 * Adds one int, identity, which reads 0 until set, to the inherited UserDetail properties; it is
 * Serializable through UserDetail.
 */
package com.example.key.drawing.sqlite;

/**
 * My own profile (getuserdetail): a UserDetail with my identity.
 */
public class MyUserDetail extends UserDetail {
    private int identity;

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
