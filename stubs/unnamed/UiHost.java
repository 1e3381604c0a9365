// Stands in for Compose ui's ComposeView / ComponentActivity.setContent: composes a root lambda in
// an Activity and shows the node tree as plain Android views (no Compose measuring or drawing).
// After a state write the composition is re-run on the main looper and the views are rebuilt.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.foundation.BackgroundElement;
import androidx.compose.foundation.ClickableElement;
import androidx.compose.foundation.ScrollingLayoutElement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingElement;
import androidx.compose.foundation.layout.SizeElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.core.widget.TextViewKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UiHost implements ViewModelStoreOwner {
    public final Activity activity;
    public final UiComposer composer;
    public final FrameLayout root;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewModelStore store = new ViewModelStore();
    private boolean posted;

    private UiHost(Activity activity) {
        this.activity = activity;
        CompositionLocalMap locals = new CompositionLocalMap()
                .provide(AndroidCompositionLocals_androidKt.LocalContext, activity)
                .provide(AndroidCompositionLocals_androidKt.LocalConfiguration, activity.getResources().getConfiguration())
                .provide(ViewModelStoreOwners.local, activity instanceof ViewModelStoreOwner ? activity : this);
        composer = new UiComposer(locals);
        composer.onInvalidate = this::schedule;
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    /** Composes content, a Function2 of (UiComposer, Integer changed), as the Activity's content. */
    public static UiHost setContent(Activity activity, Function2 content) {
        UiHost host = new UiHost(activity);
        host.composer.composeRoot(content);
        host.render();
        return host;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return store;
    }

    /** Leaves the composition (effects cancelled) and clears the host's view models. */
    public void dispose() {
        composer.dispose();
        store.clear();
    }

    private void schedule() {
        if (!posted) {
            posted = true;
            handler.post(() -> {
                posted = false;
                composer.recompose();
                render();
            });
        }
    }

    /** Rebuilds the views from the node tree; dialogs and open menus go over the content. */
    void render() {
        // Every recomposition removes and recreates all views, so view state such as an EditText's
        // cursor or a ScrollView's offset is lost, while Compose keeps its nodes and updates them
        // in place.
        root.removeAllViews();
        List<View> overlays = new ArrayList<>();
        for (UiNode node : composer.rootNodes()) {
            add(root, node, overlays);
        }
        for (View overlay : overlays) {
            root.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    private void add(ViewGroup parent, UiNode node, List<View> overlays) {
        int width = -2;
        int height = -2;
        float weight = 0f;
        int[] padding = new int[4];
        View view = build(node, overlays);
        if (view == null) {
            return;
        }
        // Elements are folded into one view whatever their order: padding adds up on the view and
        // a background fills the whole of it, while Compose applies a chain from the outside in,
        // so padding before background leaves the padded band unpainted; a later size also
        // overrides an earlier one here, while in Compose the outer size wins.
        for (UiModifier element : node.elements()) {
            if (element instanceof PaddingElement) {
                PaddingElement p = (PaddingElement) element;
                padding[0] += px(p.start);
                padding[1] += px(p.top);
                padding[2] += px(p.end);
                padding[3] += px(p.bottom);
            } else if (element instanceof SizeElement) {
                SizeElement s = (SizeElement) element;
                width = Float.isNaN(s.width) ? width : px(s.width);
                height = Float.isNaN(s.height) ? height : px(s.height);
            } else if (element instanceof FillElement) {
                width = -1;
                height = ((FillElement) element).direction == FillElement.BOTH ? -1 : height;
            } else if (element instanceof LayoutWeightElement) {
                weight = ((LayoutWeightElement) element).weight;
            } else if (element instanceof BackgroundElement && ((BackgroundElement) element).color != ColorMath.UNSPECIFIED) {
                view.setBackgroundColor(ColorMath.toArgb(((BackgroundElement) element).color));
            } else if (element instanceof ClickableElement) {
                Function0 onClick = ((ClickableElement) element).onClick;
                view.setOnClickListener(v -> onClick.invoke());
            } else if (element instanceof ScrollingLayoutElement) {
                // Every scrolling element becomes a vertical ScrollView, even where Compose's
                // horizontalScroll would scroll sideways.
                ScrollView scroll = new ScrollView(activity);
                scroll.addView(view);
                view = scroll;
            }
        }
        view.setPadding(padding[0], padding[1], padding[2], padding[3]);
        parent.addView(view, parent instanceof LinearLayout ? new LinearLayout.LayoutParams(width, height, weight)
                : new FrameLayout.LayoutParams(width, height));
    }

    private View build(UiNode node, List<View> overlays) {
        switch (node.kind) {
            case "text": {
                // Only the text, colour, size in sp and line limit are applied; node.fontWeight is
                // never set on the view, unlike Compose's Text, which draws the weight.
                TextView text = new TextView(activity);
                text.setText(node.text);
                if (node.color != ColorMath.UNSPECIFIED) {
                    text.setTextColor(ColorMath.toArgb(node.color));
                }
                if (!Float.isNaN(TextUnits.value(node.fontSize))) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextUnits.value(node.fontSize));
                }
                if (node.maxLines != Integer.MAX_VALUE) {
                    text.setMaxLines(node.maxLines);
                }
                return text;
            }
            case "image": {
                View placeholder = new View(activity);
                placeholder.setContentDescription(node.description);
                placeholder.setTag(node.url);
                return placeholder;
            }
            case "field": {
                EditText field = new EditText(activity);
                field.setText(node.text);
                Function1 onValueChange = node.onValueChange;
                TextViewKt.doAfterTextChanged(field, edited -> {
                    onValueChange.invoke(String.valueOf(edited));
                    return Unit.INSTANCE;
                });
                return field;
            }
            case "spacer":
                return new View(activity);
            case "progress":
                return new ProgressBar(activity);
            case "dialog":
            // A dialog or menu is drawn as a scrim inside the same root view, while Compose's
            // Dialog and DropdownMenu open their own window or popup.
            case "menu": {
                FrameLayout scrim = new FrameLayout(activity);
                Function0 onDismiss = node.onClick;
                scrim.setOnClickListener(v -> onDismiss.invoke());
                LinearLayout panel = children(new LinearLayout(activity), true, node, overlays);
                panel.setClickable(true);
                scrim.addView(panel, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
                overlays.add(scrim);
                return null;
            }
            case "button": {
                LinearLayout button = children(new LinearLayout(activity), false, node, overlays);
                button.setEnabled(node.enabled);
                if (node.containerColor != ColorMath.UNSPECIFIED) {
                    button.setBackgroundColor(ColorMath.toArgb(node.containerColor));
                }
                Function0 onClick = node.onClick;
                if (node.enabled) {
                    button.setOnClickListener(v -> onClick.invoke());
                }
                return button;
            }
            default: {
                MeasurePolicy policy = node.policy;
                // Rows, columns and lazy lists become LinearLayouts whose arrangement and
                // alignment are never read, and a lazy list does not scroll on its own, unlike
                // LazyColumn and LazyRow.
                if (policy instanceof RowPolicy || policy instanceof ColumnMeasurePolicy || policy instanceof LazyListPolicy) {
                    boolean vertical = policy instanceof ColumnMeasurePolicy
                            || policy instanceof LazyListPolicy && ((LazyListPolicy) policy).vertical;
                    return children(new LinearLayout(activity), vertical, node, overlays);
                }
                FrameLayout box = new FrameLayout(activity);
                for (UiNode child : node.children) {
                    add(box, child, overlays);
                }
                return box;
            }
        }
    }

    private LinearLayout children(LinearLayout layout, boolean vertical, UiNode node, List<View> overlays) {
        layout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        for (UiNode child : node.children) {
            add(layout, child, overlays);
        }
        return layout;
    }

    private int px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics()));
    }

    /** Every text shown, in view order (content first, then dialogs and menus). */
    public List<String> shownTexts() {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the nearest clickable view around the first text equal to label; false if there is none. */
    public boolean clickText(String label) {
        View view = findText(root, label);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    private static View findText(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
