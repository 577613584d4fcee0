package com.bravador.tictalk.account.profile.model;

import com.bravador.tictalk.base.http.BaseResponse;

/**
 * One page of the video record lists; subclasses name the list inside their own Data.
 */
public class VideoRecordResponse<T extends VideoRecordResponse.Data> extends BaseResponse {
    T data;

    public T getData() {
        return data;
    }

    public static class Data {
        Pagination pagination;

        public Pagination getPagination() {
            return pagination;
        }
    }

    /**
     * Read with the JSON key names, current_page and pages.
     */
    public static class Pagination {
        int current_page;
        int pages;

        public int getCurrent_page() {
            return current_page;
        }

        public int getPages() {
            return pages;
        }
    }
}
