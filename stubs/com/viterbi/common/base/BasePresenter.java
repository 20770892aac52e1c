// Stand-in for the maker's common UI library: marker type of a screen's presenter.
package com.viterbi.common.base;

public interface BasePresenter {
}
