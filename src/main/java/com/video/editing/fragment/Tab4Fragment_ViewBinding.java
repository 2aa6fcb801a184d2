/*
 * Binds the list and top bar of Tab4Fragment from the given root view and throws if either is
 * missing or of another type. It keeps the fragment so that unbind can null those fields.
 */
package com.video.editing.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.shn.fke.ui.R;

public class Tab4Fragment_ViewBinding implements Unbinder {
   private Tab4Fragment target;

   public Tab4Fragment_ViewBinding(Tab4Fragment fragment, View view) {
      target = fragment;
      fragment.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
      fragment.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
   }

   /**
    * Clears the bound fields, so the fragment no longer holds its destroyed views.
    */
   @Override
   public void unbind() {
      target.list = null;
      target.topbar = null;
   }
}
