/*
 * Binds the top bar and both lists of Tab2Frament1 from the given root view when constructed.
 * findRequiredViewAsType throws if an id is missing or its view has a different type.
 */
package com.video.editing.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.shn.fke.ui.R;

public class Tab2Frament1_ViewBinding implements Unbinder {
   public Tab2Frament1_ViewBinding(Tab2Frament1 frament, View view) {
      frament.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
      frament.rv1 = Utils.findRequiredViewAsType(view, R.id.rv1, "field 'rv1'", RecyclerView.class);
      frament.rv2 = Utils.findRequiredViewAsType(view, R.id.rv2, "field 'rv2'", RecyclerView.class);
   }

   @Override
   public void unbind() {
   }
}
