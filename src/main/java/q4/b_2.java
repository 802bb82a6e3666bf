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

import app.dialogs.DialogClickListener;
import app.readings.ui.DialogListener;

import b4.x_2;

import com.dranonor.tracker.R;

import d0.c_2;

import h.f_2;
import h.j_2;

import l.e_2;

import app.views.traversal.m0_2;

import u4.k_2;

import z4.g_2;

/**
 * Builds dialogs whose window background is a shape filled with the style's background colour (or
 * the theme's colorSurface) and inset by the style's dialog insets.
 */
public final class b_2 extends j_2 {
    /**
     * Insets in physical left, top, right, bottom order, already swapped for right-to-left
     * layouts.
     */
    public final Rect d;

    public final g_2 c;

    public b_2(Context context) {
        // Both helpers read materialAlertDialogTheme, so the overlay id passed up is the same one
        // the context is wrapped with.
        super(createThemedContext(context), themeOverlay(context));
        Context context2 = this.a.a;
        Resources.Theme theme = context2.getTheme();
        int[] iArr = g4.a_2.l;
        k_2.a(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        k_2.b(context2, null, iArr, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, new int[0]);
        TypedArray insetAttributes = context2.obtainStyledAttributes(null, iArr, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Styled attribute indexes are 2 start, 3 top, 1 end, 0 bottom; each falls back to its
        // dimension resource when the style leaves it unset.
        int dimensionPixelSize = insetAttributes.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int dimensionPixelSize2 = insetAttributes.getDimensionPixelSize(3, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int dimensionPixelSize3 = insetAttributes.getDimensionPixelSize(1, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int dimensionPixelSize4 = insetAttributes.getDimensionPixelSize(0, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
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
        TypedValue surfaceValue = x_2.y(R.attr.colorSurface, context2, b_2.class.getCanonicalName());
        int resourceId = surfaceValue.resourceId;
        // A non-zero resourceId means colorSurface points at a colour resource; otherwise data
        // holds the colour value itself.
        int surfaceColor = resourceId != 0 ? c_2.a(context2, resourceId) : surfaceValue.data;
        TypedArray colorAttributes = context2.obtainStyledAttributes(null, iArr, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Index 4 from the dialog style wins; colorSurface is only the fallback.
        int color = colorAttributes.getColor(4, surfaceColor);
        colorAttributes.recycle();
        g_2 drawable = new g_2(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        drawable.j(context2);
        drawable.l(ColorStateList.valueOf(color));
        // android.R.attr.dialogCornerRadius is only available from API 28, so older devices keep
        // the corners from the style.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(this.a.a.getResources().getDisplayMetrics());
            // Type 5 is TypedValue.TYPE_DIMENSION; non-dimension or negative values leave the
            // shape unchanged.
            if (typedValue.type == 5 && dimension >= 0.0f) {
                // All four corners get the same radius.
                b4.c_2 shapeBuilder = drawable.j.a.e();
                shapeBuilder.e = new z4.a_2(dimension);
                shapeBuilder.f = new z4.a_2(dimension);
                shapeBuilder.g = new z4.a_2(dimension);
                shapeBuilder.h = new z4.a_2(dimension);
                drawable.setShapeAppearanceModel(shapeBuilder.a());
            }
        }
        this.c = drawable;
    }

    @Override
    public final h.k_2 a() {
        h.k_2 dialog = super.a();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        g_2 background = this.c;
        if (background instanceof g_2) {
            background.k(m0_2.i(decorView));
        }
        Rect rect = this.d;
        // The background is drawn inside the inset rect rather than filling the whole window.
        window.setBackgroundDrawable(new InsetDrawable(background, rect.left, rect.top, rect.right, rect.bottom));
        decorView.setOnTouchListener(new a_2(dialog, rect));

        return dialog;
    }

    @Override
    public final void b(CharSequence[] items, boolean[] checkedItems, g1.j_2 listener) {
        super.b(items, checkedItems, listener);
    }

    @Override
    public final void c(CharSequence text, DialogInterface.OnClickListener listener) {
        super.c(null, null);
    }

    @Override
    public final void d(DialogListener listener) {
        super.d(listener);
    }

    @Override
    public final void e(CharSequence[] items, int checkedItem, g1.g_2 listener) {
        super.e(items, checkedItem, listener);
    }

    /**
     * Writes text and callback straight into the params fields instead of going through super.c.
     */
    public final void f(String text, DialogClickListener callback) {
        f_2 params = this.a;
        params.i = text;
        params.j = callback;
    }

    public final void g(String text, DialogClickListener callback) {
        // Unlike the override c, which always passes nulls, this forwards the real text and
        // callback.
        super.c(text, callback);
    }

    // Wraps the context with the Material dialog theme overlay when one is set
    private static Context createThemedContext(Context context) {
        TypedValue value = x_2.w(context, R.attr.materialAlertDialogTheme);
        // A missing attribute yields null, treated as 0, meaning no overlay.
        int themeId = value == null ? 0 : value.data;
        Context themedContext = e5.a_2.a(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Wrap only when an overlay is set; otherwise use the Material-styled context as is.
        return themeId != 0 ? new e_2(themedContext, themeId) : themedContext;
    }

    /**
     * Must resolve the same attribute as createThemedContext so the id matches the wrapped theme.
     */
    private static int themeOverlay(Context context) {
        TypedValue value = x_2.w(context, R.attr.materialAlertDialogTheme);
        return value == null ? 0 : value.data;
    }
}
