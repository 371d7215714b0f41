package com.example.key.drawing.sqlite;

/**
 * One posting with its author: the properties of PostingListBean.
 */
public class Posting extends PostingListBean {
}
