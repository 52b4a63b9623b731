/*
 * Connects WatchViewFragment's seven view fields to views in its inflated layout and later clears
 * them again. ButterKnife.bind finds this class by its name and calls the constructor, which looks
 * up each id in source and assigns it with a type check; unbind sets those same fields back to
 * null.
 */
package com.welnetro.earnopay.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welnetro.earnopay.R;

public class WatchViewFragment_ViewBinding implements Unbinder
{
  private WatchViewFragment target;

  @UiThread
  public WatchViewFragment_ViewBinding(WatchViewFragment target, View source)
  {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view has another type; the quoted
    // field name goes into that error message.
    target.review_promoAd = Utils.findRequiredViewAsType(source, R.id.review_promoAd, "field 'review_promoAd'", RecyclerView.class);
    target.review_topAd = Utils.findRequiredViewAsType(source, R.id.review_topAd, "field 'review_topAd'", RecyclerView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'img_back'", ImageView.class);
    target.btn_complet = Utils.findRequiredViewAsType(source, R.id.btn_complet, "field 'btn_complet'", Button.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.img_profilePic = Utils.findRequiredViewAsType(source, R.id.img_profilePic, "field 'img_profilePic'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    WatchViewFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.review_promoAd = null;
    target.review_topAd = null;
    target.img_back = null;
    target.btn_complet = null;
    target.txt_count = null;
    target.txt_name = null;
    target.img_profilePic = null;
  }
}
