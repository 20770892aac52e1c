/*
 * Builds the bottom-tab main screen, where a ViewPager2 of fragments and a row of radio buttons
 * stay in step in both directions. On the "oppo" channel the third tab is left out, so that build
 * has three pages instead of four. The button list and the fragment list are filled in the same
 * order, so a page position doubles as a button index. Paging checks the matching button, and
 * checking a button moves the pager. bindEvent checks a locally stored "VIP_PAY" flag and, for a
 * logged-in user, re-fetches user info and clears the flag on success.
 */
package com.fenvator.base.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvator.base.R;
import com.fenvator.base.common.App;
import com.fenvator.base.databinding.ActivityMainBinding;
import com.fenvator.base.ui.adapter.MainPager2Adapter;
import com.fenvator.base.ui.mime.main.fra.MyMainFragment;
import com.fenvator.base.ui.mime.main.fra.OneMainFragment;
import com.fenvator.base.ui.mime.main.fra.ThreeMainFragment;
import com.fenvator.base.ui.mime.main.fra.TwoMainFragment;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.modulenet.listener.TokenErrorBackListener;
import com.viterbi.modulepay.util.VTBUserVipUtil;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.model.RequestInfoModel;
import com.viterbibi.module_user.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainContract.Presenter> implements MainContract.View {

    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;

    private ThreeMainFragment three;
    private MyMainFragment myFra;
    /**
     * Must hold the buttons in the same order as mFragmentList, because onPageSelected indexes it
     * by page position. On "oppo" it is [rbOne, rbTwo, rbMy], so page 2 maps to rbMy.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);

    }

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        if (!App.viterbi_app_channel.equals("oppo")) {
            // Left null on "oppo"; the same channel test below keeps it out of the page list.
            three = ThreeMainFragment.newInstance();
        }

        myFra = MyMainFragment.newInstance();

        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        if (!App.viterbi_app_channel.equals("oppo")) {
            mFragmentList.add(three);
        }
        mFragmentList.add(myFra);

        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        if (!App.viterbi_app_channel.equals("oppo")) {
            radiobuttons.add(binding.rbThree);
        }
        radiobuttons.add(binding.rbMy);
        if (App.viterbi_app_channel.equals("oppo")) {
            // The third button is hidden on "oppo" because it has no page behind it.
            binding.rbThree.setVisibility(View.GONE);
        }
        MainPager2Adapter adapter = new MainPager2Adapter(mContext, mFragmentList);

        // A limit of 4 covers every page, with at most four, so each fragment stays alive when
        // switching tabs.
        binding.mainPage.setOffscreenPageLimit(4);
        binding.mainPage.setAdapter(adapter);
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = radiobuttons.get(position);
                // The listener is detached while checking, so setChecked does not call back into
                // setCurrentItem for the page that was just selected. It is reattached afterwards.
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });

        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        if (!App.viterbi_app_channel.equals("oppo")) {
            binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        }

        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);

        // Fires the first-launch stat event only for users who are not VIP.
        if (!VTBUserVipUtil.isVip()) {
            VTBEventMgr.getInstance().statEventFirst(this);
        }
    }

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the newly checked button moves the pager; calls with isChecked false are
            // ignored.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_three:
                        binding.mainPage.setCurrentItem(2);
                        break;
                    case R.id.rb_my:
                        // The "my" tab is page 3 normally and page 2 on "oppo", where the third
                        // page is absent.
                        if (App.viterbi_app_channel.equals("oppo")) {
                            binding.mainPage.setCurrentItem(2);
                        } else {
                            binding.mainPage.setCurrentItem(3);
                        }
                        break;
                }
            }
        }
    };

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void bindEvent() {
        checkVipStatus();
    }

    @Override
    public void networkstateChange(boolean havenetwork) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    private void checkVipStatus() {
        // A stored value of 1 triggers a user-info refresh; the default of 0 means nothing to do.
        int vip_pay = SharedPreferencesUtil.getInt(this, "VIP_PAY", 0);
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (vip_pay == 1) {
            // Without a saved user there is no token, so the request is skipped and the flag stays
            // as it is.
            if (userInfoEntity != null) {
                RequestInfoModel.getUserInfo(this, userInfoEntity.getToken(), new TokenErrorBackListener<UserInfoEntity>() {
                    @Override
                    public void onHandlerStart() {

                    }

                    @Override
                    public void onSuccess(UserInfoEntity data) {
                        // The flag is cleared only on success; on failure or a token error it
                        // stays at 1 and is retried on the next bindEvent.
                        SharedPreferencesUtil.putInt(MainActivity.this, "VIP_PAY", 0);
                    }

                    @Override
                    public void onFailed(String msg) {

                    }

                    @Override
                    public void tokenError(int status, String msg) {

                    }
                });
            }
        }
    }

}
