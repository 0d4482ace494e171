// Stands in for AndFrame's class com.andframe.bean.Page (one page of a paged request), written from the app's calls.
package com.andframe.bean;

public class Page {

    /** 第一条记录的下标（从 0 起） */
    public int FirstResult;
    /** 每页条数 */
    public int MaxResult;

    public Page(int maxResult, int firstResult) {
        this.MaxResult = maxResult;
        this.FirstResult = firstResult;
    }
}
