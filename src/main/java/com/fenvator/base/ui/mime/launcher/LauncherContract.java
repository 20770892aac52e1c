/*
 * Contract between the launcher view, which exposes toMain, and its presenter, which exposes
 * initWithPermissions.
 */
package com.fenvator.base.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;

public interface LauncherContract {

    interface View extends BaseView {
        void toMain();
    }

    interface Presenter extends BasePresenter {

        void initWithPermissions();
    }

}
