// Stand-in for the maker's network module: callbacks of a signed-in request.
package com.viterbi.modulenet.listener;

public interface TokenErrorBackListener<T> {
    void onHandlerStart();

    void onSuccess(T data);

    void onFailed(String msg);

    void tokenError(int status, String msg);
}
