/** Stand-in for the UI helper library's keyboard helpers: show and hide the soft keyboard. */
package common.android.ui.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Focuses the view and shows the soft keyboard after delayMs, posted on the view. */
    public static void showKeyboard(View view, long delayMs) {
        view.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager imm = inputMethodManager(view);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, Math.max(0, delayMs));
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = inputMethodManager(view);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
