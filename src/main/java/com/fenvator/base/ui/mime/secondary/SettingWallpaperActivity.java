/*
 * Shows the image whose URL arrives in the "img" extra and lets the user make that already-loaded
 * picture the home-screen wallpaper. initView starts a Glide load into ivSetWallpaper. The set
 * button later reads back whatever bitmap the view holds at that moment, so the wallpaper can only
 * be set once the load has finished.
 */
package com.fenvator.base.ui.mime.secondary;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenvator.base.R;
import com.fenvator.base.databinding.ActivitySetWallpaperBinding;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.modulepay.util.VTBUserVipUtil;

import java.io.IOException;

public class SettingWallpaperActivity extends BaseActivity<ActivitySetWallpaperBinding, BasePresenter> {
    private ImageView imageView;
    /**
     * Obtained in initView and used by the set button, so initView must run before any click
     * reaches it.
     */
    private WallpaperManager mWallpaperManager;
    private Bitmap img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_set_wallpaper);
    }

    @Override
    public void initView() {
        mWallpaperManager = WallpaperManager.getInstance(mContext);
        String imgUrl = getIntent().getStringExtra("img");
        // A URL of length 0 or 1 skips loading; the view then keeps any drawable the layout gave
        // it, and the set button reports a load failure if that is not a bitmap.
        if (imgUrl.length() > 1){
            Glide.with(mContext)
                    .load(imgUrl)
                    .into(binding.ivSetWallpaper);
        }
        imageView = findViewById(R.id.iv_title_top_left);
        imageView.setOnClickListener(this);

        TextView textViewTitle = findViewById(R.id.tv_title_top);
        textViewTitle.setText(getString(R.string.set_wallpaper));
        textViewTitle.setTextSize(18);
        textViewTitle.setTextColor(getColor(R.color.colorIconTitleShow));


        // The event manager is only told about this screen for users who are not VIP.
        if (!VTBUserVipUtil.isVip()) {
            VTBEventMgr.getInstance().statEventActivity(this);
        }
    }


    @Override
    public void bindEvent() {
        // Passes onClickCallback to the layout binding; the back icon is wired separately in
        // initView.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_title_top_left:
                finish();
                break;
            case R.id.bt_set_wallpaper:
                // A view without a BitmapDrawable (not loaded yet, or the load failed) counts as
                // no picture.
                img = binding.ivSetWallpaper.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) binding.ivSetWallpaper.getDrawable()).getBitmap() : null;
                if (img == null) {
                    Toast.makeText(mContext, "图片加载失败!请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    // A null crop hint uses the whole bitmap, false keeps the wallpaper out of
                    // backup, and FLAG_SYSTEM sets only the home screen, not the lock screen.
                    mWallpaperManager.setBitmap(img, null, false, WallpaperManager.FLAG_SYSTEM);
                    Toast.makeText(mContext, "设置成功！", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(mContext, "设置失败！", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }
}
