package com.video.editing.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.shn.fke.ui.R;

public class Tab3Frament_ViewBinding implements Unbinder {

   /**
    * Both views are required; an absent id or a view of another type makes the lookup throw.
    */
   public Tab3Frament_ViewBinding(Tab3Frament frament, View view) {
      frament.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
      frament.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
   }

   /**
    * Leaves the bound fields set.
    */
   @Override
   public void unbind() {
   }
}
