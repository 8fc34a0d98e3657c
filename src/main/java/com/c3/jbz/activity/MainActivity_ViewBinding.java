/*
 * Looks up MainActivity's content frame, its bottom bar, six radio buttons and their group, five
 * buttons and an image, and stores each in its matching field. unbind sets all sixteen fields back
 * to null. No click listeners are attached here. Each lookup requires the id to exist and the view
 * to be of the given class, otherwise binding throws with the field name in the message.
 */
package com.c3.jbz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c3.jbz.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view covers the whole window, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    // bottomLine is stored as a plain View with no type check, unlike the other lookups.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbCart = Utils.findRequiredViewAsType(source, R.id.rb_cart, "field 'rbCart'", RadioButton.class);
    target.rbOrder = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'rbOrder'", RadioButton.class);
    target.rbInformation = Utils.findRequiredViewAsType(source, R.id.rb_information, "field 'rbInformation'", RadioButton.class);
    target.rbCenter = Utils.findRequiredViewAsType(source, R.id.rb_center, "field 'rbCenter'", RadioButton.class);
    target.rbService = Utils.findRequiredViewAsType(source, R.id.rb_service, "field 'rbService'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", Button.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", Button.class);
    target.btnMsg = Utils.findRequiredViewAsType(source, R.id.btn_msg, "field 'btnMsg'", Button.class);
    target.four = Utils.findRequiredViewAsType(source, R.id.four, "field 'four'", Button.class);
    target.five = Utils.findRequiredViewAsType(source, R.id.five, "field 'five'", Button.class);
    target.ivRound = Utils.findRequiredViewAsType(source, R.id.ivRound, "field 'ivRound'", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reading and then clearing this.target first makes a repeated unbind throw instead of running
    // again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields need clearing, since this binding set no listeners that would need
    // detaching.
    target.content = null;
    target.bottomLine = null;
    target.rbHome = null;
    target.rbCart = null;
    target.rbOrder = null;
    target.rbInformation = null;
    target.rbCenter = null;
    target.rbService = null;
    target.rg = null;
    target.one = null;
    target.two = null;
    target.btnMsg = null;
    target.four = null;
    target.five = null;
    target.ivRound = null;
    target.bottomLayout = null;
  }
}
