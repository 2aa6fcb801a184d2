/*
 * Stateless singleton dialog action that only dismisses the dialog it was clicked in, used for
 * cancel buttons.
 */
package com.video.editing.fragment

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

object DismissListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
