/*
 * Shows a splash screen, runs a short countdown, then asks for privacy consent before moving on to
 * the main screen. A one-second interval timer emits three ticks and then completes, and its
 * completion calls permissionsCheck. If consent was never saved, a dialog collects it, and on
 * acceptance the third-party SDKs are initialised and consent is saved. Otherwise the presenter's
 * initWithPermissions is called directly. When the view's toMain runs, VTBCore is initialised, the
 * splash event is played into the layout container, and MainActivity is started while the launcher
 * finishes. The only shared state is the timer's Disposable, which links onCreate to onDestroy.
 */
package com.fenvator.base.ui.mime.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvator.base.common.App;
import com.fenvator.base.databinding.ActivityLauncherBinding;
import com.fenvator.base.ui.mime.main.MainActivity;
import com.viterbi.basecore.VTBCore;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherContract.Presenter> implements LauncherContract.View {
    /**
     * The splash timer, disposed when the launcher is destroyed before it completes.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(com.fenvator.base.R.layout.activity_launcher);
        createPresenter(new LauncherPresenter(this));
        // The interval starts at 0 with a one-second period, so ticks 0, 1 and 2 map to 2, 1 and 0
        // seconds left. take(3) completes right after the third tick, about two seconds after
        // subscribing, and that completion is what triggers the consent check.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        return 2 - increaseTime.intValue();
                    }
                })
                .take(3)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is kept so onDestroy can cancel the countdown.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Integer secondsLeft) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread because of observeOn, so the consent dialog can
                        // be shown from here.
                        permissionsCheck();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Cancels a pending countdown, so permissionsCheck cannot fire after the activity is gone.
        disposable.dispose();
        super.onDestroy();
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

    private void start() {
        // The splash event renders into binding.container and calls eventFinish when it is done.
        // finish() then removes the launcher from the back stack, so pressing back from the main
        // screen does not return to it.
        VTBEventMgr.getInstance().statEventSplash(this, binding.container, new VTBEventMgr.EventCallback() {
            @Override
            public void eventFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


    private void permissionsCheck() {
        // The saved consent flag decides the path: false shows the dialog, true skips straight to
        // presenter initialisation.
        if (!SharedPreferencesUtil.getArgeePrivacy(this)) {
            showPermissionsDialog();
        } else {
            presenter.initWithPermissions();
        }
    }


    private void showPermissionsDialog() {
        PermissionsDialog permissionsDialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onYes() {
                // On acceptance the SDKs are initialised and the presenter is run before the flag
                // is stored. Once stored, later launches take the direct branch in
                // permissionsCheck.
                App.getInstance().initThirdSdk();
                presenter.initWithPermissions();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }

            @Override
            public void onNo() {
                // Declining consent exits the whole app rather than just closing this screen.
                App.getInstance().exit();
            }

            @Override
            public void onYinsi() {
                // Opens the privacy page; unlike the agreement page below, it also receives the
                // channel type.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例软件工作室");
                intent.putExtra("replayAppName", "指尖桌面小组件");
                intent.putExtra("channelType",App.viterbi_app_channel);
                startActivity(intent);
            }

            @Override
            public void onXieyi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例软件工作室");
                intent.putExtra("replayAppName", "指尖桌面小组件");
                startActivity(intent);
            }
        });
        permissionsDialog.show();
    }

    @Override
    public void toMain() {
        // start() runs only from initFinish, so the splash and the move to MainActivity always
        // follow core initialisation.
        VTBCore.init(this, App.viterbi_app_channel, new VTBCore.VTBCoreInitCallback() {
            @Override
            public void initFinish() {
                start();
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


}
