/*
 * Retrofit fills the path segment: categoryId 7 requests bookstore/7 relative to the client's base
 * URL.
 */
package com.app.novel.modules.index.contract;

import com.lanlatra.novel.modules.index.bean.BookstoreBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BookstoreApi {

    @GET("bookstore/{categoryId}")
    Call<BookstoreBean> bookstore(@Path("categoryId") int categoryId);
}
