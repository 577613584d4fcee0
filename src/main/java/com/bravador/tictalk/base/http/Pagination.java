package com.bravador.tictalk.base.http;

import com.google.gson.annotations.SerializedName;

/**
 * Paging of the list responses, read from "pagination": {"current_page", "pages"}.
 */
public class Pagination {
    @SerializedName("current_page")
    int currentPage;
    int pages;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPages() {
        return pages;
    }
}
