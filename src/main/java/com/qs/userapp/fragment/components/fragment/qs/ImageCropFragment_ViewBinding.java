/*
 * Connects ImageCropFragment to its layout. It stores the crop image view and the rotate and crop
 * buttons in the fragment's fields. Clicks on four buttons (rotate, crop, select, back) are routed
 * to the fragment's single onViewClicked method, each call passing the clicked view. Every click
 * listener is a Butterknife DebouncingOnClickListener, which suppresses rapid repeated taps. The
 * four clicked views are also kept here so that unbind can detach their listeners and release the
 * fragment.
 */
package com.qs.userapp.fragment.components.fragment.qs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qs.userapp.R;
import com.xuexiang.xui.widget.imageview.crop.CropImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class ImageCropFragment_ViewBinding implements Unbinder {
  private ImageCropFragment target;

  /**
   * These four references exist only so unbind can remove the click listeners later.
   */
  private View rotateView;

  private View cropView;

  private View selectView;

  private View backView;

  public ImageCropFragment_ViewBinding(final ImageCropFragment target, View source) {
    this.target = target;

    View view;
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'mCropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_rotate, "field 'btnRotate' and method 'onViewClicked'");
    target.btnRotate = Utils.castView(view, R.id.btn_rotate, "field 'btnRotate'", SuperButton.class);
    rotateView = view;
    // Rotate shares onViewClicked with the other three buttons, so the fragment tells them apart
    // through the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_crop, "field 'btnCrop' and method 'onViewClicked'");
    target.btnCrop = Utils.castView(view, R.id.btn_crop, "field 'btnCrop'", SuperButton.class);
    cropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Select and back have no field in the fragment; they are bound for click handling only.
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'onViewClicked'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageCropFragment target = this.target;
    // A second unbind fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropImageView = null;
    target.btnRotate = null;
    target.btnCrop = null;

    // Detaching the listeners stops these views from calling into the fragment after it is
    // unbound.
    rotateView.setOnClickListener(null);
    rotateView = null;
    cropView.setOnClickListener(null);
    cropView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
