/*
 * ButterKnife binding for PictureSelectBottomDialog: it looks up the circular image field and
 * attaches a debouncing click listener to four views, each forwarding to the dialog's onClick. It
 * keeps its own references to the clicked views because the dialog has no fields for them, and
 * unbind needs them to detach the listeners. Every lookup is required, so a layout missing any of
 * these ids throws when the binding is built.
 */
package com.alnofen.zhiting.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.CircleImageView;

public class PictureSelectBottomDialog_ViewBinding implements Unbinder {
  private PictureSelectBottomDialog target;

  private View tvTakePictureView;
  private View tvSelectAlbumView;
  private View tvCancelView;
  private View ivCloseView;

  public PictureSelectBottomDialog_ViewBinding(final PictureSelectBottomDialog target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a CircleImageView. The
    // quoted text names the field in that error.
    target.ciPicture = Utils.findRequiredViewAsType(source, R.id.ciPicture, "field 'ciPicture'", CircleImageView.class);
    // One local is reused for all four click targets. Each one is copied into its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tvTakePicture, "method 'onClick'");
    tvTakePictureView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks across bound views, so a double tap
    // cannot run onClick twice, for example calling the listener and then dismissing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectAlbum, "method 'onClick'");
    tvSelectAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureSelectBottomDialog target = this.target;
    // Guards against double unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ciPicture = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // dialog reachable after unbind.
    tvTakePictureView.setOnClickListener(null);
    tvTakePictureView = null;
    tvSelectAlbumView.setOnClickListener(null);
    tvSelectAlbumView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
