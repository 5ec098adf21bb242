/*
 * Holds one view and one Retrofit service created at construction; each loadBookstore starts an
 * independent request.
 */
package com.app.novel.modules.index.contract;

import com.lanlatra.novel.modules.index.bean.BookstoreBean;
import com.lanlatra.repository.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a category's bookstore from the app's server for its view. The view shows loading until
 * the answer comes; a failed load only ends it.
 */
public final class BookstorePresenter {

    private final BookstoreView view;
    private final BookstoreApi api = RetrofitClient.create(BookstoreApi.class);

    public BookstorePresenter(BookstoreView view) {
        this.view = view;
    }

    public void loadBookstore(int categoryId) {
        // Loading shows before the request is queued, and both callbacks hide it, so every outcome
        // ends it.
        view.showLoading(null);
        api.bookstore(categoryId).enqueue(new Callback<BookstoreBean>() {
            @Override
            public void onResponse(Call<BookstoreBean> call, Response<BookstoreBean> response) {
                view.hideLoading(null);
                // A non-2xx status or an empty body shows nothing beyond the ended loading.
                if (response.isSuccessful() && response.body() != null) {
                    view.showBookstore(response.body());
                }
            }

            @Override
            public void onFailure(Call<BookstoreBean> call, Throwable t) {
                view.hideLoading(null);
            }
        });
    }
}
