/*
 * Connects MyHistoryLiveActivity to its layout. bind looks up each view by resource id, casts it
 * to the type of the matching field and stores it on the target. For the three clickable ids it
 * also installs a listener that forwards to target.setOnclick. unbind clears the same seven
 * fields, so bind must run before the activity uses any of them.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsalin.always.wxliving.R;

public class MyHistoryLiveActivity$$ViewBinder<T extends MyHistoryLiveActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is absent from the
		// source, so every id bound here must exist in the activity's layout.
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = finder.castView(view, R.id.listview, "field 'listview'");
		view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
		target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
		view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'setOnclick'");
		target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
		// The debouncing listener drops repeat clicks that arrive in quick succession. It then
		// passes the clicked view to setOnclick, which chooses its action by the view's id.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.setOnclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
		target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
		view = finder.findRequiredView(source, R.id.btn_checkAll, "field 'btnCheckAll' and method 'setOnclick'");
		target.btnCheckAll = finder.castView(view, R.id.btn_checkAll, "field 'btnCheckAll'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.setOnclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'setOnclick'");
		target.btnRemove = finder.castView(view, R.id.btn_remove, "field 'btnRemove'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.setOnclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
		target.llEdit = finder.castView(view, R.id.ll_edit, "field 'llEdit'");
	}

	/**
	 * Nulls every bound field so the activity stops referencing its views once unbound. The click
	 * listeners installed by bind stay on the views.
	 */
	@Override
	public void unbind(T target) {
		target.listview = null;
		target.tvRight = null;
		target.llRight = null;
		target.emptyView = null;
		target.btnCheckAll = null;
		target.btnRemove = null;
		target.llEdit = null;
	}
}
