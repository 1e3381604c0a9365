// Stands in for Compose ui's LayoutNode: what a node group holds, kept plain for the Android host.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UiNode {
    /** "layout" (box, row, column, lazy list, by policy), "text", "image", "spacer", "progress", "button", "dialog", "menu", "field". */
    public String kind = "layout";
    public UiModifier modifier = EmptyModifier.INSTANCE;
    public MeasurePolicy policy;
    public CompositionLocalMap locals;
    public int compositeKeyHash;
    // text
    public String text;
    public long color = ColorMath.UNSPECIFIED;
    public long fontSize;
    public FontWeight fontWeight;
    public int maxLines = Integer.MAX_VALUE;
    // image: no fetch, the URL and description are kept
    public String url;
    public String description;
    // button, dialog, menu
    public Function0 onClick;
    public boolean enabled = true;
    public long containerColor = ColorMath.UNSPECIFIED;
    // field: its text is the value
    public Function1 onValueChange;
    /** Child nodes, filled when the tree is read with collect. */
    public final List<UiNode> children = new ArrayList<>();

    static List<UiNode> collect(UiComposer.Group group) {
        List<UiNode> out = new ArrayList<>();
        for (UiComposer.Group child : group.children) {
            if (child.node != null) {
                child.node.children.clear();
                child.node.children.addAll(collect(child));
                out.add(child.node);
            } else {
                out.addAll(collect(child));
            }
        }
        return out;
    }

    /** The modifier chain as a flat list of elements, outermost first. */
    public List<UiModifier> elements() {
        List<UiModifier> out = new ArrayList<>();
        UiModifier.flatten(modifier, out);
        return out;
    }

    @Override
    public String toString() {
        return kind + (text != null ? "(" + text + ")" : "") + (children.isEmpty() ? "" : children.toString());
    }
}
