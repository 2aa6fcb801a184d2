/** The views of activity_fun_text by id, for TextActivity. */
package kotlinx.android.synthetic.main.activity_fun_text

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.shn.fke.ui.R

/**
 * Each property calls findViewById on every read, with no caching. A read before setContentView,
 * or on an Activity whose layout lacks the id, finds no view. The property's declared type selects
 * findViewById's generic view type, so no cast is written here.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.video_view: VideoView get() = findViewById(R.id.video_view)
val Activity.fl_top_container: FrameLayout get() = findViewById(R.id.fl_top_container)
val Activity.fl_bottom_container: FrameLayout get() = findViewById(R.id.fl_bottom_container)
val Activity.rl_sticker: RelativeLayout get() = findViewById(R.id.rl_sticker)
val Activity.tv_tag: TextView get() = findViewById(R.id.tv_tag)
val Activity.tv_hint_delete: TextView get() = findViewById(R.id.tv_hint_delete)
/**
 * This view and the three below are typed only as View, so callers get click and visibility
 * handling but need a cast for any subtype member.
 */
val Activity.cl_edit_text: View get() = findViewById(R.id.cl_edit_text)
val Activity.et_content: EditText get() = findViewById(R.id.et_content)
val Activity.qib_add_text: View get() = findViewById(R.id.qib_add_text)
val Activity.qtv_close_text: View get() = findViewById(R.id.qtv_close_text)
val Activity.qtv_finish_text: View get() = findViewById(R.id.qtv_finish_text)
val Activity.recycler_text_color: RecyclerView get() = findViewById(R.id.recycler_text_color)
