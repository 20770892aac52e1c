// Stand-in for the maker's common UI library: base screen that inflates and binds its layout.
package com.viterbi.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

public abstract class BaseActivity<VB extends ViewBinding, P extends BasePresenter> extends FragmentActivity
        implements View.OnClickListener {
    protected Context mContext;
    protected VB binding;
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    public void setDataBindingLayout(int layoutId) {
        View root = getLayoutInflater().inflate(layoutId, null);
        setContentView(root);
        binding = Bindings.bind(getClass(), BaseActivity.class, root);
        initView();
        bindEvent();
    }

    public void createPresenter(P p) {
        presenter = p;
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    /** No loading dialog exists here, so there is nothing to hide. */
    public void hideLoadingDialog() {
    }

    public void networkstateChange(boolean haveNetwork) {
    }
}
