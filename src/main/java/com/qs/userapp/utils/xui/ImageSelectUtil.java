/*
 * Starts a PictureSelector chain from a Fragment, so the picker's result comes back to that
 * fragment. It also plugs in an engine that sends every thumbnail, folder cover and preview the
 * picker loads through XUI's ImageLoader.
 */
package com.qs.userapp.utils.xui;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.qs.userapp.R;
import com.xuexiang.xui.widget.imageview.ImageLoader;

/**
 * 表单页面共用的照片选择器：只选图片，可多选，最多 8 张，使用 XUI 的图片样式。
 * 由调用方加上当前已选照片和请求码。
 */
public final class ImageSelectUtil {

    private ImageSelectUtil() {
    }

    /**
     * Returns the model unstarted so callers can chain more options. isCamera(false) hides the
     * take-photo cell, isCompress(false) leaves the chosen files as they are, and the grid shows 4
     * per row.
     */
    public static PictureSelectionModel getPictureSelector(Fragment fragment) {
        return PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(XUIImageEngine.INSTANCE)
                .theme(R.style.XUIPictureStyle)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(8)
                .imageSpanCount(4)
                .isPreviewImage(true)
                .isCamera(false)
                .isCompress(false);
    }

    /** 选择器的缩略图和预览通过 XUI 的图片加载器显示 */
    private static final class XUIImageEngine implements ImageEngine {

        /**
         * The engine has no fields, so this one instance serves every selector.
         */
        static final XUIImageEngine INSTANCE = new XUIImageEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            ImageLoader.get().loadImage(imageView, url);
        }

        /**
         * The long-image view and the completion callback are ignored here. Long pictures load
         * into the plain ImageView like any other, and the callback is not invoked.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            ImageLoader.get().loadImage(imageView, url);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            ImageLoader.get().loadImage(imageView, url);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            ImageLoader.get().loadImage(imageView, url);
        }
    }
}
