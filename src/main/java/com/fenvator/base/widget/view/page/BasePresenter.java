package com.fenvator.base.widget.view.page;

/**
 * Presenter type of the tool screens.
 */
public interface BasePresenter extends com.viterbi.common.base.BasePresenter {
}
