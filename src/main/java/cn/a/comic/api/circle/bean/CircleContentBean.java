/*
 * Plain public fields; ComicCircleContentRvAdapter draws a row from content, likeStatus, likeCount
 * and commentCount.
 */
package cn.a.comic.api.circle.bean;

/**
 * A post of the comic circle, as the app's server sends it.
 */
public class CircleContentBean {

    public int id;
    public int circleType;
    public int topicId;
    public String content;
    /** 1 when the reader likes the post. */
    public int likeStatus;
    public int likeCount;
    public int commentCount;
}
