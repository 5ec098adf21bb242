/*
 * Generic over the item type, so one shape serves every paged list.
 */
package cn.a.comic.api.circle.bean;

import java.util.List;

/**
 * A page of a list from the app's server: its items, and whether no page follows.
 */
public class CirclePageBean<T> {

    public List<T> list;
    public boolean isLastPage;
}
