// Stands in for Compose runtime's Composer (androidx.compose.runtime): a plain slot tree of groups
// walked in call order, with restart scopes, remembered values, composition locals and nodes.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlin.jvm.internal.Intrinsics;

public final class UiComposer {
    /** A value kept in a slot that wants to know when it leaves the composition. */
    public interface Forgettable {
        void onForgotten();
    }

    static final int NODE_KEY = 125;
    static final int DEFAULTS_KEY = -127;

    /** One group of the slot tree: its remembered slots, child groups and (for node groups) its node. */
    static final class Group {
        final int key;
        Group parent;
        final List<Object> slots = new ArrayList<>();
        final List<Group> children = new ArrayList<>();
        UiNode node;
        RestartScope scope;
        long keyHash;
        boolean isNew = true;

        Group(int key, Group parent) {
            this.key = key;
            this.parent = parent;
        }
    }

    private static final class Frame {
        final Group group;
        int slot;
        int child;
        boolean readPending;
        final boolean forced;

        Frame(Group group, boolean forced) {
            this.group = group;
            this.forced = forced;
        }
    }

    /** The composer composing on this (the main) thread, so that state reads know their scope. */
    static UiComposer current;

    final Group root = new Group(0, null);
    private final ArrayList<Frame> stack = new ArrayList<>();
    private final ArrayList<RestartScope> scopes = new ArrayList<>();
    final CompositionLocalMap locals;
    /** Called when a state write invalidates a scope; the host posts a recomposition. */
    public Runnable onInvalidate;
    private boolean forceAll;

    /** True while the current group was created in this pass (first composition of it). */
    public boolean inserting = true;
    public long compoundKeyHash;

    public UiComposer(CompositionLocalMap locals) {
        this.locals = locals == null ? new CompositionLocalMap() : locals;
    }

    // ---- composing a root and recomposing ----

    /** First composition of content, a Function2 of (UiComposer, Integer changed), under the root. */
    public void composeRoot(Function2 content) {
        run(() -> {
            Frame frame = new Frame(root, false);
            stack.add(frame);
            sync();
            composeRootGroup(content);
            stack.remove(stack.size() - 1);
        });
    }

    private void composeRootGroup(Function2 content) {
        startRestartGroup(1);
        content.invoke(this, 1);
        endRestartGroup().updateScope = (composer, changed) -> {
            composeRootGroup(content);
            return Unit.INSTANCE;
        };
    }

    /** Re-runs every invalid scope (outermost first) until none is left. */
    public void recompose() {
        for (int round = 0; round < 100; round++) {
            RestartScope next = null;
            for (RestartScope s : scopes) {
                if (s.invalid && (next == null || depth(s.group) < depth(next.group))) {
                    next = s;
                }
            }
            if (next == null) {
                return;
            }
            RestartScope target = next;
            boolean escalated = false;
            while (target.updateScope == null && target.group.parent != root) {
                target = enclosingScope(target.group.parent);
                escalated = true;
            }
            recomposeScope(target, escalated);
        }
    }

    public boolean hasPendingChanges() {
        for (RestartScope s : scopes) {
            if (s.invalid) {
                return true;
            }
        }
        return false;
    }

    private RestartScope enclosingScope(Group g) {
        while (g.scope == null) {
            g = g.parent;
        }
        return g.scope;
    }

    private static int depth(Group g) {
        int d = 0;
        for (; g != null; g = g.parent) {
            d++;
        }
        return d;
    }

    private void recomposeScope(RestartScope scope, boolean all) {
        Group g = scope.group;
        Group parent = g.parent;
        scope.invalid = true;
        run(() -> {
            Frame frame = new Frame(parent, false);
            frame.child = parent.children.indexOf(g);
            frame.slot = parent.slots.size();
            stack.add(frame);
            compoundKeyHash = parent.keyHash;
            sync();
            forceAll = all;
            scope.updateScope.invoke(this, 1);
            stack.remove(stack.size() - 1);
        });
    }

    private void run(Runnable body) {
        UiComposer previous = current;
        current = this;
        try {
            body.run();
        } finally {
            current = previous;
            forceAll = false;
            stack.clear();
            inserting = false;
        }
    }

    // ---- groups ----

    private Frame top() {
        return stack.get(stack.size() - 1);
    }

    private void sync() {
        Frame f = top();
        inserting = f.group.isNew;
        compoundKeyHash = f.group.keyHash;
    }

    private Group startGroup(int key, boolean restart) {
        Frame f = top();
        Group parent = f.group;
        Group g = null;
        for (int i = f.child; i < parent.children.size(); i++) {
            if (parent.children.get(i).key == key) {
                g = parent.children.remove(i);
                break;
            }
        }
        if (g == null) {
            g = new Group(key, parent);
        }
        parent.children.add(f.child++, g);
        g.keyHash = Long.rotateLeft(parent.keyHash, 3) ^ key;
        boolean forced = false;
        if (restart) {
            if (g.scope == null) {
                g.scope = new RestartScope(this, g);
                scopes.add(g.scope);
            }
            forced = g.scope.invalid || forceAll;
            g.scope.invalid = false;
        }
        stack.add(new Frame(g, forced));
        sync();
        return g;
    }

    private Group endGroup() {
        Frame f = stack.remove(stack.size() - 1);
        Group g = f.group;
        while (g.slots.size() > f.slot) {
            // Left-over slots are forgotten at once, during composition; Compose calls onForgotten
            // only after the composition's changes are applied.
            forget(g.slots.remove(g.slots.size() - 1));
        }
        while (g.children.size() > f.child) {
            discard(g.children.remove(g.children.size() - 1));
        }
        g.isNew = false;
        sync();
        return g;
    }

    private void discard(Group g) {
        if (g.scope != null) {
            g.scope.attached = false;
            scopes.remove(g.scope);
        }
        for (Object slot : g.slots) {
            forget(slot);
        }
        for (Group child : g.children) {
            discard(child);
        }
    }

    private static void forget(Object slot) {
        if (slot instanceof Forgettable) {
            ((Forgettable) slot).onForgotten();
        }
    }

    public void startRestartGroup(int key) {
        startGroup(key, true);
    }

    /** Ends the restart group and returns its scope; the caller sets updateScope to re-run itself. */
    public RestartScope endRestartGroup() {
        return endGroup().scope;
    }

    public void startReplaceGroup(int key) {
        startGroup(key, false);
    }

    /** Closes the innermost group: a node group when isNode, a replace (or other) group otherwise. */
    public void end(boolean isNode) {
        endGroup();
    }

    public void startDefaults() {
        startGroup(DEFAULTS_KEY, false);
    }

    public void endDefaults() {
        endGroup();
    }

    public boolean getDefaultsInvalid() {
        // Always false here; Compose also returns true when it is not skipping, or when
        // composition locals or the scope's defaults are invalid.
        return false;
    }

    /** False only when nothing forces the body: no force bit, no changed parameter, not new, scope valid. */
    public boolean shouldExecute(int force, boolean paramsChanged) {
        if (force != 0 || paramsChanged || inserting || forceAll) {
            return true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).group.scope != null) {
                return stack.get(i).forced;
            }
        }
        return false;
    }

    /** Keeps the rest of the current group as it was. */
    public void skipToGroupEnd() {
        Frame f = top();
        f.slot = f.group.slots.size();
        f.child = f.group.children.size();
        f.readPending = false;
    }

    // ---- slots ----

    public Object rememberedValue() {
        Frame f = top();
        if (f.slot < f.group.slots.size()) {
            f.readPending = true;
            return f.group.slots.get(f.slot++);
        }
        f.readPending = false;
        return ComposerCompanion.Empty;
    }

    public void updateRememberedValue(Object value) {
        Frame f = top();
        if (f.readPending) {
            Object old = f.group.slots.set(f.slot - 1, value);
            if (old != value) {
                forget(old);
            }
        } else {
            f.group.slots.add(f.slot++, value);
        }
        f.readPending = false;
        // An effect starts at once, during composition; Compose sends onRemembered only after the
        // composition's changes are applied.
        if (value instanceof Effects.EffectJob) {
            ((Effects.EffectJob) value).start();
        }
    }

    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old == ComposerCompanion.Empty || !Intrinsics.areEqual(old, value)) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    public boolean changedInstance(Object value) {
        Object old = rememberedValue();
        if (old != value) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    public boolean changedInt(int value) {
        return changed(value);
    }

    public boolean changedBoolean(boolean value) {
        return changed(value);
    }

    // ---- locals ----

    public Object consume(CompositionLocalKey key) {
        return locals.get(key);
    }

    public CompositionLocalMap currentCompositionLocalMap() {
        return locals;
    }

    // ---- nodes ----

    public void startReusableNode() {
        startGroup(NODE_KEY, false);
    }

    public void createNode(NodeFactory factory) {
        top().group.node = factory.create();
    }

    public void useNode() {
    }

    /** Applies a node setter to the node of the innermost node group. */
    void apply(NodeSetter setter, Object value) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            UiNode node = stack.get(i).group.node;
            if (node != null) {
                setter.apply(node, value);
                return;
            }
        }
    }

    /** Emits one leaf node of the given kind and returns it for its properties to be set. */
    UiNode emitLeaf(String kind, UiModifier modifier) {
        startReusableNode();
        if (inserting) {
            createNode(UiNodeSetters.Constructor);
        }
        UiNode node = top().group.node;
        node.kind = kind;
        node.modifier = modifier == null ? EmptyModifier.INSTANCE : modifier;
        end(true);
        return node;
    }

    /** Opens a node group for a container of the given kind; close it with end(true). */
    UiNode startContainer(String kind, UiModifier modifier) {
        startReusableNode();
        if (inserting) {
            createNode(UiNodeSetters.Constructor);
        }
        UiNode node = top().group.node;
        node.kind = kind;
        node.modifier = modifier == null ? EmptyModifier.INSTANCE : modifier;
        return node;
    }

    // ---- effects ----

    private CoroutineScope effectScope;

    /** The scope that effects run in: the main thread, cancelled by dispose. */
    CoroutineScope effectScope() {
        if (effectScope == null) {
            effectScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
        }
        return effectScope;
    }

    /** Leaves the composition: every remembered effect is cancelled. */
    public void dispose() {
        for (UiComposer.Group child : new ArrayList<>(root.children)) {
            discard(child);
        }
        root.children.clear();
        if (effectScope != null) {
            CoroutineScopeKt.cancel(effectScope, null);
        }
    }

    // ---- state reads and writes ----

    RestartScope currentScope() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            RestartScope s = stack.get(i).group.scope;
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    void invalidate(RestartScope scope) {
        if (!scope.attached) {
            return;
        }
        scope.invalid = true;
        if (onInvalidate != null) {
            onInvalidate.run();
        }
    }

    /** The node tree under the root: each entry is a node and its child nodes, in order. */
    public List<UiNode> rootNodes() {
        return UiNode.collect(root);
    }
}
