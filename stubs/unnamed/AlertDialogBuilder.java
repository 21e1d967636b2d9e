/* Stand-in for the support library's AlertDialog.Builder (not served here): collects the dialog
   settings and builds a framework AlertDialog from them. */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialogBuilder {
    /** The dialog settings. */
    public static final class Params {
        public CharSequence message;
        public View view;
        public int iconResId;
        public boolean cancelable = true;
        /** No framework counterpart; only kept. */
        public boolean showTitle;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
    }

    public final Params params = new Params();
    private final Context context;
    private CharSequence title;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * Returns a framework AlertDialog, unlike the support library's builder, whose create returns
     * the support library's own AlertDialog class.
     */
    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (params.message != null) {
            builder.setMessage(params.message);
        }
        if (params.view != null) {
            builder.setView(params.view);
        }
        if (params.iconResId != 0) {
            builder.setIcon(params.iconResId);
        }
        if (params.positiveText != null) {
            builder.setPositiveButton(params.positiveText, params.positiveListener);
        }
        builder.setCancelable(params.cancelable);
        return builder.create();
    }
}
