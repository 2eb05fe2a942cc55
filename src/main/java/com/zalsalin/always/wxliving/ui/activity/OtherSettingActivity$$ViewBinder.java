/*
 * Connects OtherSettingActivity's seventeen fields to their views by id. Six of the views get a
 * debouncing click listener that forwards the clicked view to the target's onClick: account,
 * message, change-password, personal-info, feedback and logout. unbind sets all seventeen fields
 * back to null.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsalin.always.wxliving.R;

public class OtherSettingActivity$$ViewBinder<T extends com.zalsalin.always.wxliving.ui.activity.OtherSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description when the id is absent from source, so the
    // layout must contain all seventeen ids.
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    // The description names both the field and the method because this view also receives a click
    // listener.
    view = finder.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onClick'");
    target.llAccount = finder.castView(view, R.id.ll_account, "field 'llAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along so the target's onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onClick'");
    target.llMessage = finder.castView(view, R.id.ll_message, "field 'llMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is only stored in a field and gets no click listener here. The same holds for the
    // notification, help, contact, version, score and about rows and for the header views.
    view = finder.findRequiredView(source, R.id.ll_bindAccount, "field 'llBindAccount'");
    target.llBindAccount = finder.castView(view, R.id.ll_bindAccount, "field 'llBindAccount'");
    view = finder.findRequiredView(source, R.id.ll_changepassword, "field 'llChangepassword' and method 'onClick'");
    target.llChangepassword = finder.castView(view, R.id.ll_changepassword, "field 'llChangepassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_personalinfo, "field 'llPersonalinfo' and method 'onClick'");
    target.llPersonalinfo = finder.castView(view, R.id.ll_personalinfo, "field 'llPersonalinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_newmessage_notification, "field 'llNewmessageNotification'");
    target.llNewmessageNotification = finder.castView(view, R.id.ll_newmessage_notification, "field 'llNewmessageNotification'");
    view = finder.findRequiredView(source, R.id.ll_userhelp, "field 'llUserhelp'");
    target.llUserhelp = finder.castView(view, R.id.ll_userhelp, "field 'llUserhelp'");
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onClick'");
    target.llFeedback = finder.castView(view, R.id.ll_feedback, "field 'llFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contact_us, "field 'llContactUs'");
    target.llContactUs = finder.castView(view, R.id.ll_contact_us, "field 'llContactUs'");
    view = finder.findRequiredView(source, R.id.ll_checkversion, "field 'llCheckversion'");
    target.llCheckversion = finder.castView(view, R.id.ll_checkversion, "field 'llCheckversion'");
    view = finder.findRequiredView(source, R.id.ll_scoreforthis, "field 'llScoreforthis'");
    target.llScoreforthis = finder.castView(view, R.id.ll_scoreforthis, "field 'llScoreforthis'");
    view = finder.findRequiredView(source, R.id.ll_aboultthis, "field 'llAboultthis'");
    target.llAboultthis = finder.castView(view, R.id.ll_aboultthis, "field 'llAboultthis'");
    // The logout button is the sixth view forwarded to onClick, where it opens the confirmation
    // dialog.
    view = finder.findRequiredView(source, R.id.btn_loginout, "field 'btnLoginout' and method 'onClick'");
    target.btnLoginout = finder.castView(view, R.id.btn_loginout, "field 'btnLoginout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls all seventeen fields in the same order as bind; the click listeners set in bind are
    // not removed from the views.
    target.imgLeft = null;
    target.llLeft = null;
    target.tvMid = null;
    target.tvAccount = null;
    target.llAccount = null;
    target.llMessage = null;
    target.llBindAccount = null;
    target.llChangepassword = null;
    target.llPersonalinfo = null;
    target.llNewmessageNotification = null;
    target.llUserhelp = null;
    target.llFeedback = null;
    target.llContactUs = null;
    target.llCheckversion = null;
    target.llScoreforthis = null;
    target.llAboultthis = null;
    target.btnLoginout = null;
  }
}
