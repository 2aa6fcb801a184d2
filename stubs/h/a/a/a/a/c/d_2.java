/** Stand-in for the list-adapter library's item click listener. */
package h.a.a.a.a.c;

import android.view.View;

/** Called when an item view is clicked, with the adapter position of the item. */
public interface d_2 {
    void c(h.a.a.a.a.a<?, ?> adapter, View view, int position);
}
