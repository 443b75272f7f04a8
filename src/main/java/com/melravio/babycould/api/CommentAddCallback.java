/*
 * Receives the outcome of a CommentAddRequest: reply bean or error bean.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface CommentAddCallback {
    public void onResult(ResponseBean bean);
}
