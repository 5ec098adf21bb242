/*
 * Shows a centered alert that the back key and outside taps cannot close, whose title, message, up
 * to two buttons and their callbacks come from an AlertSheetParams given through setParams before
 * the dialog is shown. onCreate chooses one of two layouts by whether the first button has text,
 * fills the texts, hides any button without text, and wires the back view, both buttons and
 * cancellation to the listeners held in params, each receiving the dialog itself. AlertSheetParams
 * holds the texts and listeners, with a defaulting constructor for omitted arguments.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.common.base.ContextExt;
import app.common.base.Views;

import cn.a.lib.bean.BaseBean;

import com.lanlatra.basic.R;
import com.views.android.ktx.ViewFinders;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleAlertDialog extends Dialog {

    /**
     * Each view is found on first access; onCreate first touches them after setContentView and
     * touches all five whichever layout it picks, so both layouts need every one of these ids.
     */
    public final Lazy<TextView> titleView$delegate = ViewFinders.lazyFind(this, R.id.tv_alert_title);
    public final Lazy<TextView> contentView$delegate = ViewFinders.lazyFind(this, R.id.tv_alert_content);
    public final Lazy<TextView> button1View$delegate = ViewFinders.lazyFind(this, R.id.tv_button_1);
    public final Lazy<TextView> button2View$delegate = ViewFinders.lazyFind(this, R.id.tv_button_2);
    public final Lazy<TextView> backImageView$delegate = ViewFinders.lazyFind(this, R.id.re_back_img);

    /**
     * onCreate reads it once for layout and texts, while the click and cancel handlers read it
     * again when they fire, so swapping it after creation changes which listeners run but not what
     * is shown.
     */
    public AlertSheetParams params;

    public SimpleAlertDialog(Context context) {
        super(context, R.style.CustomDialog);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = null;
        // the layout with the first button is used only when that button has text
        if ((params != null ? params.getNegativeButtonText() : null) != null) {
            setContentView(R.layout.fragment_alert);
        } else {
            setContentView(R.layout.fragment_alert2);
        }
        // The back view calls cancel(), which runs the cancel listener registered below;
        // setCancelable(false) does not block this explicit call.
        getBackImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SimpleAlertDialog.this.cancel();
            }
        });
        TextView titleView = getTitleView();
        // With params null, title and message are set to null, which a TextView shows as empty
        // text.
        titleView.setText(params != null ? params.getTitle() : null);
        TextView contentView = getContentView();
        contentView.setText(params != null ? params.getMessage() : null);
        TextView button1View = getButton1View();
        // Visibility follows text alone; a button with text but the default no-op listener is
        // shown and does nothing when clicked.
        if ((params != null ? params.getNegativeButtonText() : null) != null) {
            Views.setVisible(button1View, true);
        } else {
            Views.setVisible(button1View, false);
        }
        button1View.setText(params != null ? params.getNegativeButtonText() : null);
        button1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // params is looked up at click time, not when the listener is set.
                AlertSheetParams current = SimpleAlertDialog.this.getParams();
                if (current != null) {
                    // Buttons never dismiss the dialog themselves; the listener gets the dialog so
                    // it can call dismiss or cancel.
                    Function1<SimpleAlertDialog, Unit> listener = current.getNegativeButtonListener();
                    if (listener != null) {
                        listener.invoke(SimpleAlertDialog.this);
                    }
                }
            }
        });
        TextView button2View = getButton2View();
        if ((params != null ? params.getPositiveButtonText() : null) != null) {
            Views.setVisible(button2View, true);
        } else {
            Views.setVisible(button2View, false);
        }
        button2View.setText(params != null ? params.getPositiveButtonText() : null);
        button2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertSheetParams current = SimpleAlertDialog.this.getParams();
                if (current != null) {
                    Function1<SimpleAlertDialog, Unit> listener = current.getPositiveButtonListener();
                    if (listener != null) {
                        listener.invoke(SimpleAlertDialog.this);
                    }
                }
            }
        });
        // Back key and outside taps now never cancel, so the cancel listener runs only when
        // cancel() is called, as the back view does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialog) {
                // A null params or a null listener means cancelling runs no callback.
                AlertSheetParams current = SimpleAlertDialog.this.getParams();
                if (current != null) {
                    Function1<SimpleAlertDialog, Unit> listener = current.getCancelListener();
                    if (listener != null) {
                        listener.invoke(SimpleAlertDialog.this);
                    }
                }
            }
        });
        // Each null check skips the resizing step instead of failing when there is no window or
        // attributes.
        Window window = getWindow();
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        // four fifths of the screen width, wrap content height, centered
        if (layoutParams != null) {
            // Division happens before multiplication: 1080 gives 1080 / 5 = 216, times 4 = 864;
            // 1083 also gives 864, since the remainder is dropped.
            layoutParams.width = ContextExt.getScreenWidth(ContextExt.getApp()) / 5 * 4;
        }
        if (layoutParams != null) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.CENTER;
        }
        if (window != null) {
            window.setAttributes(layoutParams);
        }
    }

    public final TextView getTitleView() {
        return titleView$delegate.getValue();
    }

    public final TextView getContentView() {
        return contentView$delegate.getValue();
    }

    public final TextView getButton1View() {
        return button1View$delegate.getValue();
    }

    public final TextView getButton2View() {
        return button2View$delegate.getValue();
    }

    public final TextView getBackImageView() {
        return backImageView$delegate.getValue();
    }

    public final AlertSheetParams getParams() {
        return params;
    }

    /**
     * Set before the dialog is first shown: onCreate runs once then, so layout choice, texts and
     * visibility come from the params present at that moment.
     */
    public final void setParams(AlertSheetParams value) {
        params = value;
    }

    /**
     * Mutable value holder for one dialog; equals, hashCode and toString cover all seven fields,
     * and listeners compare with their own equals, so two holders with equal texts but separate
     * lambda objects are unequal, while the shared no-op INSTANCEs compare equal.
     */
    public static final class AlertSheetParams extends BaseBean {

        public String title;
        public String message;
        public String negativeButtonText;
        public Function1<? super SimpleAlertDialog, Unit> negativeButtonListener;
        public String positiveButtonText;
        public Function1<? super SimpleAlertDialog, Unit> positiveButtonListener;
        public Function1<? super SimpleAlertDialog, Unit> cancelListener;

        /**
         * title, message and all three listeners must be non-null; either button text may be null,
         * which hides that button.
         */
        public AlertSheetParams(String title, String message, String negativeButtonText, Function1<? super SimpleAlertDialog, Unit> negativeButtonListener, String positiveButtonText, Function1<? super SimpleAlertDialog, Unit> positiveButtonListener, Function1<? super SimpleAlertDialog, Unit> cancelListener) {
            Intrinsics.checkNotNullParameter(title, "mTitle");
            Intrinsics.checkNotNullParameter(message, "mMessage");
            Intrinsics.checkNotNullParameter(negativeButtonListener, "mNegativeButtonListener");
            Intrinsics.checkNotNullParameter(positiveButtonListener, "mPositiveButtonListener");
            Intrinsics.checkNotNullParameter(cancelListener, "mCancelListener");
            this.title = title;
            this.message = message;
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonListener = negativeButtonListener;
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonListener = positiveButtonListener;
            this.cancelListener = cancelListener;
        }

        /**
         * Defaulting constructor: each set bit of mask replaces one argument, 1 title, 2 message,
         * 4 first button text, 8 its listener, 16 second button text, 32 its listener, 64 cancel
         * listener. E.g. mask 12 (4 + 8) leaves the first button without text and with the no-op
         * listener, keeping the other arguments as given.
         */
        public AlertSheetParams(String title, String message, String negativeButtonText, Function1 negativeButtonListener, String positiveButtonText, Function1 positiveButtonListener, Function1 cancelListener, int mask, DefaultConstructorMarker defaults) {
            this((mask & 1) != 0 ? "" : title,
                 (mask & 2) != 0 ? "" : message,
                 (mask & 4) != 0 ? null : negativeButtonText,
                 (mask & 8) != 0 ? NoOpNegativeListener.INSTANCE : negativeButtonListener,
                 (mask & 16) != 0 ? null : positiveButtonText,
                 (mask & 32) != 0 ? NoOpPositiveListener.INSTANCE : positiveButtonListener,
                 (mask & 64) != 0 ? NoOpCancelListener.INSTANCE : cancelListener);
        }

        public AlertSheetParams() {
            // 127 sets all seven bits, so every argument is defaulted: empty title and message, no
            // button texts and the three no-op listeners.
            this(null, null, null, null, null, null, null, 127, null);
        }

        public final Function1<SimpleAlertDialog, Unit> getCancelListener() {
            return (Function1<SimpleAlertDialog, Unit>) cancelListener;
        }

        public final String getMessage() {
            return message;
        }

        public final Function1<SimpleAlertDialog, Unit> getNegativeButtonListener() {
            return (Function1<SimpleAlertDialog, Unit>) negativeButtonListener;
        }

        public final String getNegativeButtonText() {
            return negativeButtonText;
        }

        public final Function1<SimpleAlertDialog, Unit> getPositiveButtonListener() {
            return (Function1<SimpleAlertDialog, Unit>) positiveButtonListener;
        }

        public final String getPositiveButtonText() {
            return positiveButtonText;
        }

        public final String getTitle() {
            return title;
        }

        @Override
        public int hashCode() {
            // Folds the seven fields in declaration order with multiplier 31, counting null as 0,
            // so it agrees with equals.
            int result = title != null ? title.hashCode() : 0;
            result = result * 31 + (message != null ? message.hashCode() : 0);
            result = result * 31 + (negativeButtonText != null ? negativeButtonText.hashCode() : 0);
            result = result * 31 + (negativeButtonListener != null ? negativeButtonListener.hashCode() : 0);
            result = result * 31 + (positiveButtonText != null ? positiveButtonText.hashCode() : 0);
            result = result * 31 + (positiveButtonListener != null ? positiveButtonListener.hashCode() : 0);
            result = result * 31 + (cancelListener != null ? cancelListener.hashCode() : 0);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            // The same object is equal at once; otherwise the other must be an AlertSheetParams
            // with all seven fields equal by Intrinsics.areEqual, which treats two nulls as equal.
            if (this != o) {
                if (o instanceof AlertSheetParams) {
                    AlertSheetParams other = (AlertSheetParams) o;
                    if (Intrinsics.areEqual(title, other.title) && Intrinsics.areEqual(message, other.message)
                            && Intrinsics.areEqual(negativeButtonText, other.negativeButtonText)
                            && Intrinsics.areEqual(negativeButtonListener, other.negativeButtonListener)
                            && Intrinsics.areEqual(positiveButtonText, other.positiveButtonText)
                            && Intrinsics.areEqual(positiveButtonListener, other.positiveButtonListener)
                            && Intrinsics.areEqual(cancelListener, other.cancelListener)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "AlertSheetParams(mTitle=" + title + ", mMessage=" + message + ", mNegativeButtonText="
                    + negativeButtonText + ", mNegativeButtonListener=" + negativeButtonListener
                    + ", mPositiveButtonText=" + positiveButtonText + ", mPositiveButtonListener="
                    + positiveButtonListener + ", mCancelListener=" + cancelListener + ")";
        }

        /**
         * This setter and those for message, title and the other listeners reject null, keeping
         * the constructor's rule; only the button text setters accept null.
         */
        public final void setCancelListener(Function1<? super SimpleAlertDialog, Unit> value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            cancelListener = value;
        }

        public final void setMessage(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            message = value;
        }

        public final void setNegativeButtonListener(Function1<? super SimpleAlertDialog, Unit> value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            negativeButtonListener = value;
        }

        /**
         * Null here, if set before the dialog is created, both hides the first button and selects
         * the layout without it.
         */
        public final void setNegativeButtonText(String value) {
            negativeButtonText = value;
        }

        public final void setPositiveButtonListener(Function1<? super SimpleAlertDialog, Unit> value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            positiveButtonListener = value;
        }

        public final void setPositiveButtonText(String value) {
            positiveButtonText = value;
        }

        public final void setTitle(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            title = value;
        }
    }
}
