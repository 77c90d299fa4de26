/*
 * Runs a pick, rotate, crop and save flow on one image. The select button opens PictureSelector
 * for a single picture. onActivityResult decodes it into the crop view and sets hasImage, which
 * rotate and crop check before acting. Crop takes the area inside the crop frame and writes it as
 * a PNG in app storage, and a toast reports the saved path or the error.
 */
package com.qs.userapp.fragment.components.fragment.qs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qs.userapp.R;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.utils.xui.ImageSelectUtil;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.imageview.crop.CropImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 图片裁剪：选择一张图片，旋转，按裁剪框裁剪后保存为PNG
 */
@Page(name = "图片裁剪")
public class ImageCropFragment extends BaseFragment {

    /**
     * Reuses PictureSelector's own request code so onActivityResult can recognise its result.
     */
    private static final int REQUEST_SELECT = PictureConfig.CHOOSE_REQUEST;

    @BindView(R.id.crop_image_view)
    CropImageView mCropImageView;
    @BindView(R.id.btn_rotate)
    SuperButton btnRotate;
    @BindView(R.id.btn_crop)
    SuperButton btnCrop;

    /**
     * False until a picture decodes; nothing here clears it, so after one success rotate and crop
     * stay enabled.
     */
    private boolean hasImage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_crop;
    }

    @Override
    protected void initViews() {
    }

    @SingleClick
    @OnClick({R.id.btn_rotate, R.id.btn_crop, R.id.btn_select, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select:
                // isSingleDirectReturn returns as soon as one picture is tapped, with no confirm
                // step.
                ImageSelectUtil.getPictureSelector(this)
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(true)
                        .forResult(REQUEST_SELECT);
                break;
            case R.id.btn_rotate:
                if (hasImage) {
                    // Each press turns the image 90 degrees, so four presses bring back the
                    // original orientation.
                    mCropImageView.rotateImage(90);
                } else {
                    XToastUtils.warning("请先选择图片");
                }
                break;
            case R.id.btn_crop:
                if (hasImage) {
                    saveCropped(mCropImageView.getCroppedImage());
                } else {
                    XToastUtils.warning("请先选择图片");
                }
                break;
            case R.id.btn_back:
                popToBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for another request, is ignored and any earlier image
        // stays in place.
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_SELECT) {
            return;
        }
        List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
        // Only the first selected item is used; an empty list and an unreadable picture end in the
        // same failure toast.
        Bitmap bitmap = selected.isEmpty() ? null : decode(selected.get(0).getPath());
        if (bitmap == null) {
            XToastUtils.error("图片读取失败");
            return;
        }
        mCropImageView.setImageBitmap(bitmap);
        hasImage = true;
    }

    /**
     * 图片路径可能是文件路径，也可能是content://地址（Android Q及以上）
     */
    private Bitmap decode(String path) {
        // try-with-resources closes whichever stream was opened, even when decoding fails.
        try (InputStream in = PictureMimeType.isContent(path)
                ? getContext().getContentResolver().openInputStream(Uri.parse(path))
                : new FileInputStream(path)) {
            // decodeStream returns null for data it cannot decode, which the caller treats like a
            // read error.
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * 保存到应用的图片目录（没有外部存储时用缓存目录）
     */
    private void saveCropped(Bitmap bitmap) {
        // The app-specific pictures directory needs no storage permission; it is null when
        // external storage is unavailable.
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getContext().getCacheDir();
        }
        // The millisecond timestamp gives each save its own file name unless two saves land in the
        // same millisecond.
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            XToastUtils.error("保存失败：" + e.getMessage());
            return;
        }
        XToastUtils.success("已保存到：" + file.getAbsolutePath());
    }
}
