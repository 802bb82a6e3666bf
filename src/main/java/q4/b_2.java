package q4;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.dialogs.DialogClickListener;

import com.dranonor.tracker.R;
import com.google.android.material.dialog.InsetDialogOnTouchListener;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * Builds dialogs whose window background is a shape filled with the style's background colour (or
 * the theme's colorSurface) and inset by the style's dialog insets.
 */
public final class b_2 extends AlertDialog.Builder {
    /**
     * Insets in physical left, top, right, bottom order, already swapped for right-to-left
     * layouts.
     */
    public final Rect d;

    public final MaterialShapeDrawable c;

    public b_2(Context context) {
        // Both helpers read materialAlertDialogTheme, so the overlay id passed up is the same one
        // the context is wrapped with.
        super(createThemedContext(context), themeOverlay(context));
        Context context2 = getContext();
        Resources.Theme theme = context2.getTheme();
        int[] iArr = R.styleable.MaterialAlertDialog;
        TypedArray insetAttributes = ThemeEnforcement.obtainStyledAttributes(context2, null, iArr, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Each inset falls back to its dimension resource when the style leaves it unset.
        int dimensionPixelSize = insetAttributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetStart, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int dimensionPixelSize2 = insetAttributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetTop, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int dimensionPixelSize3 = insetAttributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetEnd, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int dimensionPixelSize4 = insetAttributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetBottom, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycled before the colour lookup below; the array must not be read after this.
        insetAttributes.recycle();
        // In right-to-left layouts start and end swap sides
        if (context2.getResources().getConfiguration().getLayoutDirection() == 1) {
            int start = dimensionPixelSize;
            dimensionPixelSize = dimensionPixelSize3;
            dimensionPixelSize3 = start;
        }
        // With right-to-left, start 24 and end 16 give left 16 and right 24.
        this.d = new Rect(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize4);
        TypedValue surfaceValue = MaterialAttributes.resolve(context2, R.attr.colorSurface);
        int resourceId = surfaceValue.resourceId;
        // A non-zero resourceId means colorSurface points at a colour resource; otherwise data
        // holds the colour value itself.
        int surfaceColor = resourceId != 0 ? ContextCompat.getColor(context2, resourceId) : surfaceValue.data;
        TypedArray colorAttributes = context2.obtainStyledAttributes(null, new int[]{R.attr.backgroundTint}, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // backgroundTint from the dialog style wins; colorSurface is only the fallback.
        int color = colorAttributes.getColor(0, surfaceColor);
        colorAttributes.recycle();
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        drawable.initializeElevationOverlay(context2);
        drawable.setFillColor(ColorStateList.valueOf(color));
        // android.R.attr.dialogCornerRadius is only available from API 28, so older devices keep
        // the corners from the style.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
            // Type 5 is TypedValue.TYPE_DIMENSION; non-dimension or negative values leave the
            // shape unchanged.
            if (typedValue.type == 5 && dimension >= 0.0f) {
                // All four corners get the same radius.
                ShapeAppearanceModel.Builder shapeBuilder = drawable.getShapeAppearanceModel().toBuilder();
                shapeBuilder.setTopLeftCornerSize(new AbsoluteCornerSize(dimension));
                shapeBuilder.setTopRightCornerSize(new AbsoluteCornerSize(dimension));
                shapeBuilder.setBottomRightCornerSize(new AbsoluteCornerSize(dimension));
                shapeBuilder.setBottomLeftCornerSize(new AbsoluteCornerSize(dimension));
                drawable.setShapeAppearanceModel(shapeBuilder.build());
            }
        }
        this.c = drawable;
    }

    @Override
    public final AlertDialog create() {
        AlertDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        MaterialShapeDrawable background = this.c;
        if (background instanceof MaterialShapeDrawable) {
            background.setElevation(ViewCompat.getElevation(decorView));
        }
        Rect rect = this.d;
        // The background is drawn inside the inset rect rather than filling the whole window.
        window.setBackgroundDrawable(new InsetDrawable(background, rect.left, rect.top, rect.right, rect.bottom));
        decorView.setOnTouchListener(new InsetDialogOnTouchListener(dialog, rect));

        return dialog;
    }

    @Override
    public final AlertDialog.Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
        return super.setMultiChoiceItems(items, checkedItems, listener);
    }

    @Override
    public final AlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return super.setPositiveButton(text, listener);
    }

    @Override
    public final AlertDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        return super.setOnDismissListener(listener);
    }

    @Override
    public final AlertDialog.Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        return super.setSingleChoiceItems(items, checkedItem, listener);
    }

    /**
     * Sets the negative button's text and callback.
     */
    public final void f(String text, DialogClickListener callback) {
        setNegativeButton(text, callback);
    }

    public final void g(String text, DialogClickListener callback) {
        super.setPositiveButton(text, callback);
    }

    // Wraps the context with the Material dialog theme overlay when one is set
    private static Context createThemedContext(Context context) {
        TypedValue value = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        // A missing attribute yields null, treated as 0, meaning no overlay.
        int themeId = value == null ? 0 : value.data;
        Context themedContext = MaterialThemeOverlay.wrap(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Wrap only when an overlay is set; otherwise use the Material-styled context as is.
        return themeId != 0 ? new ContextThemeWrapper(themedContext, themeId) : themedContext;
    }

    /**
     * Must resolve the same attribute as createThemedContext so the id matches the wrapped theme.
     */
    private static int themeOverlay(Context context) {
        TypedValue value = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        return value == null ? 0 : value.data;
    }
}
