/*
 * Plain fields that the Gson converter fills: a category id and its books, each with an id, title
 * and author. books is null when the server sends none.
 */
package com.lanlatra.novel.modules.index.bean;

import java.util.List;

/**
 * The bookstore of one category, as the app's server sends it.
 */
public class BookstoreBean {

    public int categoryId;
    public List<Book> books;

    public static class Book {
        public int id;
        public String title;
        public String author;
    }
}
