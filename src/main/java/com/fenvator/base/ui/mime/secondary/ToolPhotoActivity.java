/*
 * Lets the user pick a gallery image, crop it to a fixed file on external storage, preview it and
 * record it for a home-screen widget. initView loads the stored record, decodes the fixed file
 * into the preview and points mUri at that file. The add control checks storage permissions and
 * opens the picker (request 999). onActivityResult sends the picked image to the crop action,
 * which writes to mUri (request 888); a successful crop reloads the preview and sets flagPhoto.
 * Save is refused until then; afterwards it writes the record under "photo_bg" with Paper and
 * broadcasts an app widget update limited to this package.
 */
package com.fenvator.base.ui.mime.secondary;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenvator.base.R;
import com.fenvator.base.databinding.ActivityToolPhotoBinding;
import com.fenvator.base.entitys.T1PhotoBg;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.modulepay.util.VTBUserVipUtil;

import io.paperdb.Paper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ToolPhotoActivity extends BaseActivity<ActivityToolPhotoBinding, BasePresenter> {

    private Button bt_save;
    private ImageView iv_widget_photo;
    private ImageView iv_title_top_left;
    private ConstraintLayout cl_tool_bottom;
    private TextView textViewTitle;
    /**
     * Record persisted under the key "photo_bg"; the save click fills in its id and path before
     * writing it.
     */
    private T1PhotoBg t1PhotoBg;
    private File mFile;
    /**
     * Set true only after a crop returns RESULT_OK, so the save click refuses until a new crop has
     * finished in this activity instance, even if an older file already exists.
     */
    private boolean flagPhoto = false;
    /**
     * File Uri of mFile, used both as the crop output target and as the preview source after
     * cropping.
     */
    private Uri mUri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_tool_photo);
    }

    @Override
    public void initView() {
        // Paper returns the supplied default when nothing is stored under the key, so a first run
        // gets an empty T1PhotoBg rather than null.
        t1PhotoBg = Paper.book().read("photo_bg", new T1PhotoBg());
        bt_save = findViewById(R.id.bt_save);
        bt_save.setOnClickListener(this);
        textViewTitle = findViewById(R.id.tv_title_top);
        textViewTitle.setText("");
        cl_tool_bottom = findViewById(R.id.cl_tool_bottom3);
        cl_tool_bottom.setVisibility(View.GONE);
        iv_widget_photo = findViewById(R.id.iv_widget_photo);
        iv_title_top_left = findViewById(R.id.iv_title_top_left);
        iv_title_top_left.setOnClickListener(this);
        //解析SD卡内图片
        if (t1PhotoBg != null) {
            FileInputStream fis = null;
            try {
                // Opening fails with FileNotFoundException while no crop has yet written this
                // path; the exception is only printed, and the method goes on to decode and close.
                fis = new FileInputStream("/sdcard/Photo1.jpeg");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            iv_widget_photo.setImageBitmap(bitmap);
        } else {
            t1PhotoBg = new T1PhotoBg();
        }
        // mFile is created once and every crop writes to the same path, so each new crop replaces
        // the previous image.
        if (mFile == null) {
            mFile = new File("/sdcard/Photo1.jpeg");
        }
        mUri = Uri.fromFile(mFile);

        // Only users who are not VIP are passed to VTBEventMgr.
        if (!VTBUserVipUtil.isVip()) {
            VTBEventMgr.getInstance().statEventActivity(this);
        }
    }


    @Override
    public void bindEvent() {
        // Clicks bound through the layout arrive in onClickCallback, which dispatches on the view
        // id.
        binding.setOnClickListener(this::onClickCallback);
    }


    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_title_top_left:
                finish();
                break;
            case R.id.iv_photo_add_bottom:
                // Both storage permissions must be granted to open the picker. If either one is
                // missing, the pair is requested with code 0 in both branches and a toast is
                // shown, and the picker does not open on that tap, so the user has to tap again
                // after granting.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            | ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    }
                    Toast.makeText(this.getBaseContext(), "请给予存储权限以用于选择图片", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");// 相片类型
                    // The picked image comes back in onActivityResult under request code 999.
                    this.startActivityForResult(intent, 999);
                }
                break;
            case R.id.bt_save:
                if (flagPhoto) {
                    if (mUri == null) {
                        Toast.makeText(mContext, "设置中请稍后保存", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The record gets id 1 and the fixed path the crop wrote to, not the
                        // content Uri the picker returned.
                        t1PhotoBg.id = 1;
                        t1PhotoBg.uri = "/sdcard/Photo1.jpeg";
                        Paper.book().write("photo_bg", t1PhotoBg);
                        Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                        // setPackage limits the update broadcast to receivers in this app.
                        updateIntent.setPackage(getPackageName());
                        sendBroadcast(updateIntent);
                        Toast.makeText(mContext, "保存成功，请返回桌面添加组件", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "请选择图片后再保存", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is not checked for the pick. A cancelled pick normally carries no data, so no
        // crop starts, but the "importing" toast still appears.
        if (requestCode == 999) {
            //获取选择的图片Uri
            Uri contentUri = null;
            if (data != null) {
                contentUri = data.getData();
            }
            if (contentUri != null) {
                // The picked image goes to a crop activity: aspect 2:1, output 850x425 pixels.
                Intent intent = new Intent("com.android.camera.action.CROP");
                //为Intent设置数据以及类型
                intent.setDataAndType(contentUri, "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 2);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 850);
                intent.putExtra("outputY", 425);
                intent.putExtra("scale", true);
                //传入目标文件
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);//图像输出文件
                startActivityForResult(intent, 888);
            }
            Toast.makeText(mContext, "导入中...", Toast.LENGTH_SHORT).show();
        } else if (requestCode == 888 && resultCode == RESULT_OK) {
            // Crop result (request 888). The preview is reloaded from mUri, cleared first because
            // the view ignores the same uri again, and only this step sets flagPhoto, which unlocks
            // saving.
            iv_widget_photo.setImageURI(null);
            iv_widget_photo.setImageURI(mUri);
            flagPhoto = true;
            Toast.makeText(mContext, "导入完成!", Toast.LENGTH_SHORT).show();
        }
        // super runs after this activity's own handling, so the base class also sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
