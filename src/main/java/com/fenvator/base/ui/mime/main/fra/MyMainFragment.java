/*
 * Drives the "my" tab: a personalised-ad switch, a login row with the nickname, a VIP entry, and
 * links to agreement, privacy, feedback and about pages. The switch value is kept in shared
 * preferences under gxhAd. It is reported to VTBEventMgr once when the view is set up and again on
 * each change. On the "huawei" channel the switch row is hidden. Where needShowVip is false, the
 * VIP and login rows are hidden and the nickname is not refreshed. Clicks are routed by view id in
 * onClickCallback, and the login row opens either login or user info depending on whether user
 * info is saved.
 */
package com.fenvator.base.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.fenvator.base.R;
import com.fenvator.base.common.App;
import com.fenvator.base.databinding.FraMainMyBinding;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.modulepay.activity.VipActivity;
import com.viterbi.modulepay.util.VTBUserVipUtil;
import com.viterbibi.module_user.activity.login.LoginActivity;
import com.viterbibi.module_user.activity.userinfo.UserInfoActivity;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.utils.UserInfoUtils;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    /**
     * Shared-preferences key for the personalised-ad setting.
     */
    private String gxhAd = "gxhAd";

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public void initView() {
        if (App.viterbi_app_channel.equals("huawei")) {
            binding.llGxh.setVisibility(View.GONE);
        }
        boolean personalisedAd = SharedPreferencesUtil.getBoolean(getActivity(), gxhAd);
        // The stored value is applied before the listener is attached, so this setChecked does not
        // write the preference again or send a second stat event.
        binding.stGxh.setChecked(personalisedAd);
        VTBEventMgr.getInstance().statEventPersonalType(getActivity(), personalisedAd);
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Persists and reports every toggle, so the next initView restores the same state.
                SharedPreferencesUtil.putBoolean(getActivity(), gxhAd, isChecked);
                VTBEventMgr.getInstance().statEventPersonalType(getActivity(), isChecked);
            }
        });
        //部分渠道不展示vip信息
        if (!VTBUserVipUtil.needShowVip()) {
            binding.llVip.setVisibility(View.GONE);
            binding.clLogin.setVisibility(View.GONE);
        }
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so the nickname updates after returning from login or user
        // info; skipped when the login row is hidden.
        if (VTBUserVipUtil.needShowVip()) {
            showUserInfo(null);
        }
        // Records a PAGE_TAB4 view each time the tab resumes.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB4);
    }


    private void showUserInfo(UserInfoEntity userInfoEntity){
        // A null argument means load the saved user; if there is still none, the login/register
        // prompt is shown.
        if (null == userInfoEntity) userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (null == userInfoEntity) {       //未登录
            binding.tvNickName.setText("登陆/注册");
        } else {
            String nickName = userInfoEntity.getUserInfo().getNickname();
            binding.tvNickName.setText(nickName);
        }
    }

    @Override
    public void bindEvent() {
        // Clicks from the layout's bound handler go to onClickCallback, and the login and VIP rows
        // take the fragment itself as listener.
        binding.setOnClickListener(this::onClickCallback);
        binding.clLogin.setOnClickListener(this);
        binding.llVip.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {

        switch (view.getId()) {
            case R.id.ll_mine_tiaokuan:
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                // The agreement page gets the company and app names but not the channel type,
                // which only the privacy page below receives.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例软件工作室");
                intent.putExtra("replayAppName", "指尖桌面小组件");
                startActivity(intent);
                break;
            case R.id.ll_mine_yinsi:
                Intent intent1 = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent1.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent1.putExtra("replayCompanyName", "示例软件工作室");
                intent1.putExtra("replayAppName", "指尖桌面小组件");
                intent1.putExtra("channelType", App.viterbi_app_channel);
                startActivity(intent1);
                break;
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_vip:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case R.id.clLogin:
                // With no saved user the row opens LoginActivity; otherwise it opens
                // UserInfoActivity.
                UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
                if (userInfoEntity == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                } else {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                }
                break;

        }
    }
}
