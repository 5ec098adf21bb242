/*
 * TitleAdapter shows name on a chip and passes the whole topic on.
 */
package cn.a.comic.api.circle.bean;

/**
 * A topic of the comic circle.
 */
public class CircleTopic {

    public int id;
    public String name;
}
