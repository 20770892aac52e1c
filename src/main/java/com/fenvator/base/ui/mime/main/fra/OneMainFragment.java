/*
 * Shows a home tab with eight tool entries in a RecyclerView and opens the matching tool screen
 * when an entry is tapped. initView builds the entries from the smile icons and titles, wires the
 * click handler and starts with a two-column staggered grid. Three header tabs lead to
 * onClickCallback, which resets every tab through textColorClear, highlights the tapped one and
 * calls layoutStyleChange to swap the icon set and layout manager. The titles, the three icon
 * arrays and the click switch share one index, so position i launches the same tool in every
 * style.
 */
package com.fenvator.base.ui.mime.main.fra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvator.base.R;
import com.fenvator.base.databinding.FraMainOneBinding;
import com.fenvator.base.entitys.Itemdpi;
import com.fenvator.base.ui.adapter.LlxxxdpiAdapter;
import com.fenvator.base.ui.mime.secondary.ToolClockActivity;
import com.fenvator.base.ui.mime.secondary.ToolMemoryActivity;
import com.fenvator.base.ui.mime.secondary.ToolMotionActivity;
import com.fenvator.base.ui.mime.secondary.ToolPhotoActivity;
import com.fenvator.base.ui.mime.secondary.ToolReciprocalActivity;
import com.fenvator.base.ui.mime.secondary.ToolTalkActivity;
import com.fenvator.base.ui.mime.secondary.ToolWeatherActivity;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.modulepay.util.VTBUserVipUtil;

import java.util.ArrayList;
import java.util.List;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {
    /**
     * Backing list handed to the adapter in initView. layoutStyleChange clears and refills this
     * same object instead of assigning a new one, so initView must have run before any style tab
     * is tapped, or lists is still null.
     */
    private List<Itemdpi> lists;
    private LlxxxdpiAdapter llxxxdpiAdapter;
    /**
     * Three icon sets, one per layout style. Index i in each array pairs with titleA[i] and with
     * case i of the click switch, so all four arrays must keep the same order and hold at least
     * eight entries, because the loops read indices 0 to 7.
     */
    private int[] photoA = new int[]{R.mipmap.iv_smile_1, R.mipmap.iv_smile_2, R.mipmap.iv_smile_3, R.mipmap.iv_smile_4_2,
            R.mipmap.iv_smile_5, R.mipmap.iv_smile_6, R.mipmap.iv_smile_7, R.mipmap.iv_smile_8};
    private int[] photoB = new int[]{R.mipmap.iv_medium_1, R.mipmap.iv_medium_2, R.mipmap.iv_medium_3, R.mipmap.iv_medium_4,
            R.mipmap.iv_medium_5, R.mipmap.iv_medium_6, R.mipmap.iv_medium_7, R.mipmap.iv_medium_8};
    private int[] photoC = new int[]{R.mipmap.iv_large_1, R.mipmap.iv_large_2, R.mipmap.iv_large_3, R.mipmap.iv_large_4,
            R.mipmap.iv_large_5, R.mipmap.iv_large_6, R.mipmap.iv_large_7, R.mipmap.iv_large_8};
    /**
     * Titles for the eight entries, indexed like the icon arrays. They stay the same in all three
     * styles; only the icons change.
     */
    private String[] titleA = new String[]{"图片相册", "倒数日", "纪念日", "数字时钟", "运动步数", "天气", "手机存储", "每日一言"};
    /**
     * Registered in a field initialiser so registration happens before the fragment is created,
     * which registerForActivityResult requires.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        result.getData();
                    }
                }
            });

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void initView() {
        lists = new ArrayList<>();
        // Starts in style 1 with the smile icons, to match the two-column staggered grid that is
        // installed below.
        for (int i = 0; i < 8; i++) {
            lists.add(new Itemdpi(photoA[i], titleA[i]));
        }
        llxxxdpiAdapter = new LlxxxdpiAdapter(lists, mContext);
        llxxxdpiAdapter.setDpiOnClickListener(new LlxxxdpiAdapter.OnLxdpiClick() {
            @Override
            public void onClickLiner(int position) {
                Intent intent = null;
                // Positions 1 and 2 open the same screen and differ only in the widget_type extra,
                // 1 or 2. A position outside 0 to 7 leaves intent null, so nothing starts.
                switch (position) {
                    case 0:
                        intent = new Intent(mContext, ToolPhotoActivity.class);
                        break;
                    case 1:
                        intent = new Intent(mContext, ToolReciprocalActivity.class);
                        intent.putExtra("widget_type", 1);
                        break;
                    case 2:
                        intent = new Intent(mContext, ToolReciprocalActivity.class);
                        intent.putExtra("widget_type", 2);
                        break;
                    case 3:
                        intent = new Intent(mContext, ToolClockActivity.class);
                        break;
                    case 4:
                        intent = new Intent(mContext, ToolMotionActivity.class);
                        break;
                    case 5:
                        intent = new Intent(mContext, ToolWeatherActivity.class);
                        break;
                    case 6:
                        intent = new Intent(mContext, ToolMemoryActivity.class);
                        break;
                    case 7:
                        intent = new Intent(mContext, ToolTalkActivity.class);
                        break;

                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        // Two vertical columns with staggered heights, the same layout manager that
        // layoutStyleChange(1) installs.
        binding.llOneTwoXxxdpi.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.llOneTwoXxxdpi.setAdapter(llxxxdpiAdapter);

        // The express event view in container5 is requested only when isVip() returns false.
        if (!VTBUserVipUtil.isVip()) {
            VTBEventMgr.getInstance().statEventExpress(getActivity(), binding.container5);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports tab 1 on every resume, not only when the tab is first shown.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB1);
    }

    @Override
    public void bindEvent() {
        // Routes clicks from views bound in the fra_main_one layout to onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * Puts all three style tabs into their unselected state: text in the gone colour and indicator
     * hidden. After that, a caller only has to highlight the one tab it wants.
     */
    public void textColorClear() {
        binding.tvOneOneSmail.setTextColor(mContext.getColor(R.color.colorMainsxxxGone));
        binding.tvOneOneXhdpi.setTextColor(mContext.getColor(R.color.colorMainsxxxGone));
        binding.tvOneOneXxhdpi.setTextColor(mContext.getColor(R.color.colorMainsxxxGone));
        binding.viewSmail.setVisibility(View.GONE);
        binding.viewXhdpi.setVisibility(View.GONE);
        binding.viewXxhdpi.setVisibility(View.GONE);

    }

    /**
     * Rebuilds the eight items for a style and swaps the layout manager. Style 1 gives smile icons
     * in a two-column staggered grid, and style 2 gives medium icons in a single-column list. Any
     * other value, for example 3 or 0, gives large icons in a single-column list.
     */
    public void layoutStyleChange(int style) {
        // Cleared first so the eight new items replace the old ones instead of being appended to
        // them.
        lists.clear();
        if (style == 1) {
            for (int i = 0; i < 8; i++) {
                lists.add(new Itemdpi(photoA[i], titleA[i]));
            }
            binding.llOneTwoXxxdpi.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else if (style == 2) {
            for (int i = 0; i < 8; i++) {
                lists.add(new Itemdpi(photoB[i], titleA[i]));
            }
            binding.llOneTwoXxxdpi.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            for (int i = 0; i < 8; i++) {
                lists.add(new Itemdpi(photoC[i], titleA[i]));
            }
            binding.llOneTwoXxxdpi.setLayoutManager(new LinearLayoutManager(mContext));
        }

    }

    @Override
    public void onClickCallback(View view) {
        // Each case follows the same order: clear all tabs, highlight the tapped one, then change
        // the style, so exactly one tab is highlighted afterwards. Ids other than the three tabs
        // do nothing.
        switch (view.getId()) {
            case R.id.tv_one_one_smail:
                textColorClear();
                binding.tvOneOneSmail.setTextColor(mContext.getColor(R.color.colorMainShow));
                binding.viewSmail.setVisibility(View.VISIBLE);
                layoutStyleChange(1);
                break;
            case R.id.tv_one_one_xhdpi:
                textColorClear();
                binding.tvOneOneXhdpi.setTextColor(mContext.getColor(R.color.colorMainShow));
                binding.viewXhdpi.setVisibility(View.VISIBLE);
                layoutStyleChange(2);
                break;
            case R.id.tv_one_one_xxhdpi:
                textColorClear();
                binding.tvOneOneXxhdpi.setTextColor(mContext.getColor(R.color.colorMainShow));
                binding.viewXxhdpi.setVisibility(View.VISIBLE);
                layoutStyleChange(3);
                break;

            default:
                break;

        }
    }


    @Override
    public int onSetLayoutId() {
        // Layout that FraMainOneBinding is generated from.
        return R.layout.fra_main_one;
    }
}
