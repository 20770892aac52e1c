/*
 * Shows a wallpaper gallery split into four category tabs, read from a JSON asset bundled with the
 * app. initView parses the asset, derives the category order from the data, fills four URL lists
 * with image entries and gives each list its own PhotoAdapter, starting with the first. selectTab
 * swaps which adapter the shared RecyclerView shows, restyles the tabs and records the choice in
 * selectId. A tap on any item reads selectId to pick the URL from the matching list, then opens
 * SettingWallpaperActivity with it, either at once or after an event callback.
 */
package com.fenvator.base.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvator.base.R;
import com.fenvator.base.databinding.FraMainThreeBinding;
import com.fenvator.base.entitys.WallpaperEntity;
import com.fenvator.base.ui.adapter.PhotoAdapter;
import com.fenvator.base.ui.mime.secondary.SettingWallpaperActivity;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.modulepay.util.VTBUserVipUtil;

import java.util.ArrayList;
import java.util.List;

public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BasePresenter> {
    private Gson mGson;
    /**
     * URL lists for categories 0 to 3, in the order initView finds them. They line up with
     * photoAdapter to photoAdapter4 and with the values of selectId.
     */
    private List<String> data;
    private List<String> data2;
    private List<String> data3;
    private List<String> data4;
    private PhotoAdapter photoAdapter;
    private PhotoAdapter photoAdapter2;
    private PhotoAdapter photoAdapter3;
    private PhotoAdapter photoAdapter4;
    /**
     * Kept as a field so the eventFinish callback can start it after statEventCommon completes.
     * Each item tap overwrites it.
     */
    private Intent intent;
    /**
     * Shared by all four adapters, so the position alone does not identify an item; selectId picks
     * which list the position indexes.
     */
    PhotoAdapter.OnPlayClick onPlayClick = new PhotoAdapter.OnPlayClick() {

        @Override
        public void onItemClicks(int position) {
            intent = new Intent(mContext, SettingWallpaperActivity.class);
            // selectId equals the tab whose adapter is on screen, so position indexes the list
            // that adapter shows. For example, with selectId 2 and position 5 the extra is
            // data3.get(5).
            switch (selectId){
                case 0:
                    intent.putExtra("img", data.get(position));
                    break;
                case 1:
                    intent.putExtra("img", data2.get(position));
                    break;
                case 2:
                    intent.putExtra("img", data3.get(position));
                    break;
                case 3:
                    intent.putExtra("img", data4.get(position));
                    break;
            }
            // When needShowVip() returns true, the screen opens at once. Otherwise statEventCommon
            // runs first and the screen opens from eventFinish.
            if (VTBUserVipUtil.needShowVip()) {
                startActivity(intent);
            } else {
                VTBEventMgr.getInstance().statEventCommon(getActivity(), new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        startActivity(intent);
                    }
                });
            }

        }
    };

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }


    @Override
    public void initView() {
        mGson = new Gson();
        // Parsed through a TypeToken so Gson knows the element type is WallpaperEntity. A plain
        // List.class would lose that type.
        String wallpapers = ResourceUtils.readAssets2String("jingtai_wallpaper_data.json");
        List<WallpaperEntity> wallpaperEntityList = mGson.fromJson(wallpapers,
                new TypeToken<List<WallpaperEntity>>() {
                }.getType());

        data = new ArrayList<>();
        data2 = new ArrayList<>();
        data3 = new ArrayList<>();
        data4 = new ArrayList<>();
        // Collect categories, adding one whenever it differs from the last one added
        List<String> type = new ArrayList<>();
        // Seeding with the first entry's class requires a non-empty list, otherwise get(0) throws.
        // The scan compares only with the last category added, so it records one entry per run:
        // classes A, A, B, B, A give [A, B, A], not [A, B].
        type.add(wallpaperEntityList.get(0).getClasses());
        for (int i = 0; i < wallpaperEntityList.size(); i++) {
            if (!type.get(type.size() - 1).equals(wallpaperEntityList.get(i).getClasses())) {
                type.add(wallpaperEntityList.get(i).getClasses());
            }
        }
        LogUtils.d("type type type:" + type.size());

        // Only URLs containing .jpg, .png or .jpeg are kept; any other entry goes into none of the
        // four lists.
        for (int i = 0; i < wallpaperEntityList.size(); i++) {
            if (wallpaperEntityList.get(i).getUrl().contains(".jpg") || wallpaperEntityList.get(i).getUrl().contains(".png")
                    || wallpaperEntityList.get(i).getUrl().contains(".jpeg")) {

                // Matching uses contains, not equals, so an entry whose class contains several
                // category names is added to each of those lists. type.get(1) to type.get(3) need
                // at least four runs from the scan above, or the lookup throws
                // IndexOutOfBoundsException.
                if (wallpaperEntityList.get(i).getClasses().contains(type.get(0))) {
                    data.add(wallpaperEntityList.get(i).getUrl());
                }
                if (wallpaperEntityList.get(i).getClasses().contains(type.get(1))) {
                    data2.add(wallpaperEntityList.get(i).getUrl());
                }
                if (wallpaperEntityList.get(i).getClasses().contains(type.get(2))) {
                    data3.add(wallpaperEntityList.get(i).getUrl());
                }
                if (wallpaperEntityList.get(i).getClasses().contains(type.get(3))) {
                    data4.add(wallpaperEntityList.get(i).getUrl());
                }
            }

        }

        // All four adapters are built up front, so switching tabs only changes which one is
        // attached and never re-reads the asset.
        photoAdapter = new PhotoAdapter(data, mContext);
        photoAdapter2 = new PhotoAdapter(data2, mContext);
        photoAdapter3 = new PhotoAdapter(data3, mContext);
        photoAdapter4 = new PhotoAdapter(data4, mContext);
        photoAdapter.setOnItemClickListener(onPlayClick);
        photoAdapter2.setOnItemClickListener(onPlayClick);
        photoAdapter3.setOnItemClickListener(onPlayClick);
        photoAdapter4.setOnItemClickListener(onPlayClick);
        binding.rvThreeAll.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The first category is shown at start, which matches selectId starting at 0.
        binding.rvThreeAll.setAdapter(photoAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports tab 3 on every resume.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB3);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * Index of the tab on screen, 0 to 3. It starts at 0 to match the adapter attached in
     * initView, and onItemClicks reads it.
     */
    private int selectId = 0;

    /**
     * Returns early when the tab is already selected, so repeated taps do nothing. Otherwise it
     * gives the old tab black text and the rectangle background again, attaches a new two-column
     * staggered layout manager and the new tab's adapter, and styles the new tab. Only then does
     * it store newId, because the first switch needs the old value to find the previous tab.
     */
    private void selectTab(int newId) {
        if (selectId == newId) {
            return;
        }
        switch (selectId) {
            case 0:
                binding.tvThree1.setTextColor(mContext.getColor(R.color.black));
                binding.tvThree1.setBackground(mContext.getDrawable(R.drawable.rectangle));
                break;
            case 1:
                binding.tvThree2.setTextColor(mContext.getColor(R.color.black));
                binding.tvThree2.setBackground(mContext.getDrawable(R.drawable.rectangle));
                break;
            case 2:
                binding.tvThree3.setTextColor(mContext.getColor(R.color.black));
                binding.tvThree3.setBackground(mContext.getDrawable(R.drawable.rectangle));
                break;
            case 3:
                binding.tvThree4.setTextColor(mContext.getColor(R.color.black));
                binding.tvThree4.setBackground(mContext.getDrawable(R.drawable.rectangle));
                break;
        }
        binding.rvThreeAll.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        switch (newId) {
            case 0:
                binding.rvThreeAll.setAdapter(photoAdapter);
                binding.tvThree1.setTextColor(mContext.getColor(R.color.white));
                binding.tvThree1.setBackground(mContext.getDrawable(R.mipmap.iv_bg_button));
                break;
            case 1:
                binding.rvThreeAll.setAdapter(photoAdapter2);
                binding.tvThree2.setTextColor(mContext.getColor(R.color.white));
                binding.tvThree2.setBackground(mContext.getDrawable(R.mipmap.iv_bg_button));
                break;
            case 2:
                binding.rvThreeAll.setAdapter(photoAdapter3);
                binding.tvThree3.setTextColor(mContext.getColor(R.color.white));
                binding.tvThree3.setBackground(mContext.getDrawable(R.mipmap.iv_bg_button));
                break;
            case 3:
                binding.rvThreeAll.setAdapter(photoAdapter4);
                binding.tvThree4.setTextColor(mContext.getColor(R.color.white));
                binding.tvThree4.setBackground(mContext.getDrawable(R.mipmap.iv_bg_button));
                break;
        }
        selectId = newId;
    }

    @Override
    public void onClickCallback(View view) {
        // Maps the four tab views to indices 0 to 3; any other id has no effect.
        switch (view.getId()) {
            case R.id.tv_three_1:
                selectTab(0);
                break;
            case R.id.tv_three_2:
                selectTab(1);
                break;
            case R.id.tv_three_3:
                selectTab(2);
                break;
            case R.id.tv_three_4:
                selectTab(3);
                break;

        }
    }

    @Override
    public int onSetLayoutId() {
        // Layout that FraMainThreeBinding is generated from.
        return R.layout.fra_main_three;
    }
}
