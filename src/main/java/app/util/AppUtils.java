/*
 * Static helpers with no state of their own, in three groups: runtime permission checks and a
 * stored premium flag, TextView layout tuning (precompute parameters, baseline and bottom padding,
 * line spacing), and activity display changes (action bar, system UI flags, restart). When
 * hasPermissions gets no names, it checks the list from getRequestedPermissions, so the app's
 * requested permissions drive the check. Clamping an int, closing a Closeable while another
 * throwable is pending, and re-encoding one byte stand alone.
 */
package app.util;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.core.content.ContextCompat;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;

import common.Messages;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;

public abstract class AppUtils {

    /**
     * Returns true only when every permission checked is granted.
     * ContextCompat.checkSelfPermission returns 0 (PERMISSION_GRANTED) for a granted one, and the
     * loop stops at the first that is not.
     */
    public static final boolean hasPermissions(Context context, String ... permissions) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // The XOR test is true only for an empty array, and then the app's own requested
        // permissions are checked instead. If that list is empty too, the loop never runs and the
        // result is true.
        if (!(permissions.length == 0 ^ true)) {
            permissions = getRequestedPermissions(context);
        }
        int length = permissions.length;
        int i = 0;
        while (i < length) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != 0) {
                return false;
            }
            else {
                i++;
            }
        }
        return true;
    }

    /**
     * The preference key is the text of the R.string.is_premium resource. When nothing is stored
     * under it in the default shared preferences, the result is false.
     */
    public static final boolean isPremium(final Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(context, "appContext");

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(appContext)");
        final String string = context.getString(R.string.is_premium);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.is_premium)");
        Intrinsics.checkNotNullParameter(string, "key");
        return preferences.getBoolean(string, false);
    }


    /**
     * With no pending throwable, a failure from close propagates. Otherwise that failure is added
     * to the pending throwable as a suppressed exception and is not thrown.
     */
    public static final void closeSafely(final Closeable closeable, Throwable throwable) throws IOException {
        if (throwable == null) {
            closeable.close();
            return;
        }
        // Catching Throwable rather than IOException means any close failure, even an Error, is
        // kept as suppressed and never replaces the pending throwable.
        try {
            closeable.close();
        } catch (final Throwable t) {
            throwable.addSuppressed(t);
        }
    }


    /**
     * Clamps into [min, max]: coerceIn(15, 0, 10) gives 10, coerceIn(-3, 0, 10) gives 0, and
     * coerceIn(4, 4, 4) gives 4. A reversed range such as min 5, max 2 throws before any
     * comparison.
     */
    public static final int coerceIn(final int value, final int min, final int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }


    /**
     * Treats the byte as one cp1252 character and returns its UTF-8 bytes. Bytes below 128 come
     * back unchanged in a one-element array.
     */
    public static byte[] toUtf8Bytes(final byte b) {
        // Masking turns the signed byte into 0..255, so byte -23 becomes 233. That decodes to
        // U+00E9 and is returned as the two UTF-8 bytes 0xC3 0xA9.
        final int value = b & 0xFF;
        if (value >= 128) {
            try {
                // bytes left undefined by cp1252 become a space
                if (value != 129 && value != 141 && value != 143 && value != 144 && value != 157) {
                    return new String(new byte[] { b }, "cp1252").getBytes("UTF-8");
                }
                return new byte[] { 32 };
            } catch (UnsupportedEncodingException e) {
                // falls back to the raw byte
            }
        }
        return new byte[] { b };
    }

    /**
     * GET_PERMISSIONS makes the package manager fill in requestedPermissions for this app. A null
     * list, an empty list and any exception all yield a new empty array, so callers never get
     * null.
     */
    public static final String[] getRequestedPermissions(final Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            final String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions == null || !(requestedPermissions.length == 0 ^ true)) {
                return new String[0];
            }
            return requestedPermissions;
        } catch (Exception e) {
            return new String[0];
        }
    }

    /**
     * Builds the parameters PrecomputedTextCompat needs to lay out text as this view will. From
     * API 28 the view supplies them itself. Below that they are rebuilt from a copy of the view's
     * paint, its break and hyphenation settings, and a direction heuristic taken from the view.
     */
    public static PrecomputedTextCompat.Params getTextParams(final TextView view) {
        if (Build.VERSION.SDK_INT >= 28) {
            return new PrecomputedTextCompat.Params(view.getTextMetricsParams());
        }
        // The paint is copied, so later changes to the view's paint leave the returned parameters
        // as they are.
        final TextPaint textPaint = new TextPaint(view.getPaint());
        int mBreakStrategy;
        int mHyphenationFrequency;
        // Below API 23 both settings stay 0. From API 23 they are replaced just below by the
        // view's own values.
        if (Build.VERSION.SDK_INT >= 23) {
            mBreakStrategy = (mHyphenationFrequency = 1);
        }
        else {
            mBreakStrategy = (mHyphenationFrequency = 0);
        }
        TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        if (Build.VERSION.SDK_INT >= 23) {
            mBreakStrategy  = view.getBreakStrategy();
            mHyphenationFrequency = view.getHyphenationFrequency();
        }
        // Password fields are forced left-to-right, whatever text direction the view has.
        if (view.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR;
        }
        else if (Build.VERSION.SDK_INT >= 28 && (view.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
            final byte directionality = Character.getDirectionality(DecimalFormatSymbols.getInstance(view.getTextLocale()).getDigitStrings()[0].codePointAt(0));
            textDirectionHeuristic = ((directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT && directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) ? TextDirectionHeuristics.LTR : TextDirectionHeuristics.RTL);
        }
        else {
            final boolean rtlLayout = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            switch (view.getTextDirection()) {
                // The default case also catches any direction not listed below. It follows the
                // layout direction: an RTL layout gives FIRSTSTRONG_RTL, otherwise
                // FIRSTSTRONG_LTR.
                default: {
                    textDirectionHeuristic = (rtlLayout ? TextDirectionHeuristics.FIRSTSTRONG_RTL : TextDirectionHeuristics.FIRSTSTRONG_LTR);
                    break;
                }
                case View.TEXT_DIRECTION_FIRST_STRONG_RTL: {
                    textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                }
                case View.TEXT_DIRECTION_FIRST_STRONG_LTR: {
                    textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                    break;
                }
                case View.TEXT_DIRECTION_LOCALE: {
                    textDirectionHeuristic = TextDirectionHeuristics.LOCALE;
                    break;
                }
                case View.TEXT_DIRECTION_RTL: {
                    textDirectionHeuristic = TextDirectionHeuristics.RTL;
                    break;
                }
                case View.TEXT_DIRECTION_LTR: {
                    textDirectionHeuristic = TextDirectionHeuristics.LTR;
                    break;
                }
                case View.TEXT_DIRECTION_ANY_RTL: {
                    textDirectionHeuristic = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                }
            }
        }
        return new PrecomputedTextCompat.Params.Builder(textPaint).setTextDirection(textDirectionHeuristic).setBreakStrategy(mBreakStrategy).setHyphenationFrequency(mHyphenationFrequency).build();
    }

    /**
     * Starts the launcher activity as the root of a new task, which clears the old one, then ends
     * the process. The start must come first, because nothing after System.exit runs.
     */
    public static final void restartApp(final Context context) {
        final Intent intent = Intent.makeRestartActivityTask(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent());
        Intrinsics.checkNotNullExpressionValue(intent, "makeRestartActivityTask(componentName)");
        context.startActivity(intent);
        System.exit(0);
    }




    /**
     * Below API 28 the first-baseline distance is produced with top padding. Font-metrics top and
     * ascent are negative, so padding = height + top: for height 40 and ascent -30 the top padding
     * becomes 10. A height no larger than that extent leaves padding unchanged.
     */
    public static void setFirstBaselinePadding(final TextView textView, final int firstBaselineToTopHeight) {
        Messages.checkNonNegative(firstBaselineToTopHeight);
        if (Build.VERSION.SDK_INT >= 28) {
            textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
        }
        else {
            final Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
            final int top = textView.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;
            if (firstBaselineToTopHeight > Math.abs(top)) {
                textView.setPadding(textView.getPaddingLeft(), firstBaselineToTopHeight + top, textView.getPaddingRight(), textView.getPaddingBottom());
            }
        }
    }

    /**
     * bottom and descent are positive, so the bottom padding is fontDescent - bottom: for 20 and a
     * descent of 6 it becomes 14. A value no larger than that extent leaves padding unchanged.
     */
    public static void setFontBottomPadding(final TextView textView, final int fontDescent) {
        Messages.checkNonNegative(fontDescent);
        final Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        final int bottom = textView.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;
        if (fontDescent > Math.abs(bottom)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), fontDescent - bottom);
        }
    }

    /**
     * getFontMetricsInt(null) returns the font's recommended line spacing, and the difference is
     * added as extra spacing with multiplier 1.0. For lineHeight 24 and spacing 19 the extra is 5.
     * A smaller lineHeight gives a negative extra.
     */
    public static void setLineHeight(final TextView textView, final int lineHeight) {
        Messages.checkNonNegative(lineHeight);
        final int fontLineSpacing = textView.getPaint().getFontMetricsInt(null);
        if (lineHeight != fontLineSpacing) {
            textView.setLineSpacing(lineHeight - fontLineSpacing, 1.0f);
        }
    }

    /**
     * Only the activity's framework ActionBar is updated, and only when one exists.
     */
    public static void setDisplayHomeAsUp(final FragmentActivity activity, final Toolbar toolbar, boolean showHomeAsUp, final String title, final int flags) {
        // bit 2 of the flags replaces showHomeAsUp with false
        if ((flags & 0x2) != 0x0) {
            showHomeAsUp = false;
        }
        final ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    /**
     * Toggles three system UI flags on the decor view. The action bar is then shown or hidden by
     * hideActionBar alone, not by the new mode.
     */
    public static final void toggleImmersiveMode(final FragmentActivity activity, final boolean hideActionBar) {
        final int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        // OR-ing leaves the value unchanged only when immersive-sticky is already set, so this
        // branch means the mode is about to be turned off.
        if ((visibility | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == visibility) {
            Logger.log(activity.getPackageName(), "Turning immersive mode mode off. ");
        }
        else {
            Logger.log(activity.getPackageName(), "Turning immersive mode mode on.");
        }
        // flips hide-navigation, fullscreen and immersive-sticky flags
        final int newVisibility = visibility ^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION ^ View.SYSTEM_UI_FLAG_FULLSCREEN ^ View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Each XOR is its own inverse, so a second call restores the earlier visibility. Starting
        // from none of the three flags set, one call sets all three.
        activity.getWindow().getDecorView().setSystemUiVisibility(newVisibility);
        // Action bar failures are only logged, so the flag change above stays in effect.
        try {
            if (hideActionBar) {
                final ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            }
            else {
                final ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
     */
    public static final void setVisible(final View view, final boolean visible) {
        int visibility;

        if (visible) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
    }

    public static ActionMode.Callback wrapActionModeCallback(final TextView textView, ActionMode.Callback prepareFloatingActionModeCallback) {
        // Wrapping happens only on API 26 and 27. An already wrapped callback is not wrapped
        // again.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 27) {
            prepareFloatingActionModeCallback = TextViewCompat.wrapCustomSelectionActionModeCallback(textView, prepareFloatingActionModeCallback);
        }
        return prepareFloatingActionModeCallback;
    }

}
