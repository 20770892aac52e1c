/*
 * Fragment for the second main tab that only inflates fra_main_two, with no view setup, event
 * binding or click handling, so the page shows exactly what that layout declares.
 */
package com.fenvator.base.ui.mime.main.fra;

import android.view.View;

import com.fenvator.base.R;
import com.fenvator.base.databinding.FraMainTwoBinding;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

/**
 * Second tab: a plain page.
 */
public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {

    /**
     * Takes no arguments; the tab page needs no state passed in.
     */
    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View view) {
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }
}
