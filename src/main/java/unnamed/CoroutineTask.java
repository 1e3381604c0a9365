package unnamed;

import android.content.Context;

import com.tunombre.tvbridge.mobile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * One class serves thirteen coroutine bodies. kind selects the body, and the types held in subject
 * and captured depend on kind.
 */
public final class CoroutineTask extends xt1 implements qa0 {
    public final int kind;
    public Object subject;
    public final Object captured;

    /**
     * Stores both values. The other constructor leaves subject null until o sets it.
     */
    public CoroutineTask(Object obj, Object obj2, ct continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.subject = obj;
        this.captured = obj2;
    }

    @Override
    public final ct o(ct continuation, Object obj) {
        switch (this.kind) {
            case 0:
                return new CoroutineTask((sw0) this.subject, (sw0) this.captured, continuation, 0);
            case 1:
                CoroutineTask task = new CoroutineTask((ev) this.captured, continuation, 1);
                task.subject = obj;
                return task;
            case 2:
                return new CoroutineTask((r12) this.subject, (yy) this.captured, continuation, 2);
            case 3:
                return new CoroutineTask((dd0) this.subject, (ArrayList) this.captured, continuation, 3);
            case 4:
                return new CoroutineTask((BrowseViewModel) this.subject, (dd0) this.captured, continuation, 4);
            case 5:
                CoroutineTask task2 = new CoroutineTask((j8) this.captured, continuation, 5);
                task2.subject = obj;
                return task2;
            case 6:
                return new CoroutineTask((yy0) this.subject, (ef1) this.captured, continuation, 6);
            case 7:
                return new CoroutineTask((ef1) this.subject, (bf1) this.captured, continuation, 7);
            case 8:
                return new CoroutineTask((sw0) this.subject, (qa0) this.captured, continuation, 8);
            case 9:
                return new CoroutineTask((xn1) this.subject, (zf1) this.captured, continuation, 9);
            case 10:
                return new CoroutineTask((xn1) this.subject, (vz1) this.captured, continuation, 10);
            case 11:
                return new CoroutineTask((TraktImportViewModel) this.subject, (c02) this.captured, continuation, 11);
            default:
                return new CoroutineTask((l42) this.subject, (ba0) this.captured, continuation, 12);
        }
    }

    @Override // unnamed.qa0
    public final Object g(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((CoroutineTask) o((ct) obj2, (qu) obj)).q(p22.a);
                return p22.a;
            case 1:
                return ((CoroutineTask) o((ct) obj2, (qu) obj)).q(p22.a);
            case 2:
                ((CoroutineTask) o((ct) obj2, (qu) obj)).q(p22.a);
                return p22.a;
            case 3:
                ((CoroutineTask) o((ct) obj2, (qu) obj)).q(p22.a);
                return p22.a;
            case 4:
                ((CoroutineTask) o((ct) obj2, (qu) obj)).q(p22.a);
                return p22.a;
            case 5:
                return ((CoroutineTask) o((ct) obj2, (qu) obj)).q(p22.a);
            case 6:
                ((CoroutineTask) o((ct) obj2, (qu) obj)).q(p22.a);
                return p22.a;
            case 7:
                ((CoroutineTask) o((ct) obj2, (qu) obj)).q(p22.a);
                return p22.a;
            case 8:
                ((CoroutineTask) o((ct) obj2, (qu) obj)).q(p22.a);
                return p22.a;
            case 9:
                ((CoroutineTask) o((ct) obj2, (qu) obj)).q(p22.a);
                return p22.a;
            case 10:
                ((CoroutineTask) o((ct) obj2, (qu) obj)).q(p22.a);
                return p22.a;
            case 11:
                ((CoroutineTask) o((ct) obj2, (qu) obj)).q(p22.a);
                return p22.a;
            default:
                ((CoroutineTask) o((ct) obj2, (qu) obj)).q(p22.a);
                return p22.a;
        }
    }

    @Override
    public final Object q(Object obj) {
        switch (this.kind) {
            case 0:
                ox0.x(obj);
                SimpleDateFormat simpleDateFormat = CalendarScreenKt.DATE_FORMAT;
                // The flag in captured is cleared only when the map is empty. A non-empty map
                // leaves it unchanged.
                if (((Map) ((sw0) this.subject).getValue()).isEmpty()) {
                    ((sw0) this.captured).setValue(Boolean.FALSE);
                }
                return p22.a;
            case 1:
                ox0.x(obj);
                ev holder = (ev) this.captured;
                // The previous job is taken out of holder.b and handed to the new block before the
                // new job is stored back.
                dk0 previousJob = (dk0) holder.b.getAndSet(null);
                return Atomics.s(holder.b, null, g82.I((qu) this.subject, null, new l(previousJob, holder, null, 12), 3));
            case 2:
                zr1 state = ((yy) this.captured).c;
                ox0.x(obj);
                r12 event = (r12) this.subject;
                boolean z = event instanceof ry;
                Object value = null;
                // An ry event replaces the whole state, and a qy event copies the current state
                // with its value. Any other event calls c.d() and returns null.
                if (!z) {
                    if (!(event instanceof qy)) {
                        c.d();
                        return null;
                    }
                    // Each loop retries until h accepts the update against the value just read, so
                    // a concurrent change is never silently overwritten.
                    do {
                        value = state.getValue();
                    } while (!state.h(value, wy.a((wy) value, false, ((qy) event).u)));
                    return p22.a;
                }
                do {
                    value = state.getValue();
                } while (!state.h(value, new wy(false, ((ry) event).u, null)));
                return p22.a;
            case 3:
                ox0.x(obj);
                zr1 state2 = ((dd0) this.subject).c;
                ArrayList items = (ArrayList) this.captured;
                Object value2;
                do {
                    value2 = state2.getValue();
                } while (!state2.h(value2, new cd0(false, items)));
                return p22.a;
            case 4:
                ox0.x(obj);
                ((BrowseViewModel) this.subject).f();
                ((dd0) this.captured).e();
                return p22.a;
            case 5:
                ox0.x(obj);
                gu context = ((qu) this.subject).g();
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    dz1 blocker = new dz1();
                    blocker.l = ObjectUtils.O(ObjectUtils.K(context), true, blocker);
                    Object obj3 = null;
                    // States 2 and 3, or a successful claim of state 0, run the captured block.
                    // Any other state goes to dz1.t.
                    while (true) {
                        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = dz1.m;
                        int i = atomicIntegerFieldUpdater.get(blocker);
                        if (i != 0) {
                            if (i != 2 && i != 3) {
                                dz1.t(i);
                                throw null;
                            }
                        } else if (!atomicIntegerFieldUpdater.compareAndSet(blocker, i, 0)) {
                            continue;
                        }
                        try {
                            obj3 = ((j8) this.captured).a();
                            return obj3;
                        } finally {
                            blocker.s();
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt becomes a CancellationException that keeps the original as its
                    // cause.
                    throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                }
            case 6:
                ox0.x(obj);
                yy0 result = (yy0) this.subject;
                boolean z2 = result instanceof af1;
                ef1 model = (ef1) this.captured;
                zr1 state3 = model.c;
                Object value4;
                df1 current;
                String message;
                do {
                    // The message is rebuilt on every retry from the same result. Unknown failure
                    // codes fall back to the generic error string.
                    value4 = state3.getValue();
                    current = (df1) value4;
                    Context ctx = model.b;
                    if (result.equals(af1.a)) {
                        ctx.getClass();
                        message = ctx.getString(R.string.referral_status_applied);
                        message.getClass();
                    } else if (result instanceof ye1) {
                        switch (((ye1) result).a) {
                            case "invalid_code":
                                ctx.getClass();
                                message = ctx.getString(R.string.referral_status_invalid_code);
                                message.getClass();
                                break;
                            case "limit_reached":
                                ctx.getClass();
                                message = ctx.getString(R.string.referral_status_limit_reached);
                                message.getClass();
                                break;
                            case "not_verified":
                                ctx.getClass();
                                message = ctx.getString(R.string.referral_status_not_verified);
                                message.getClass();
                                break;
                            case "own_code":
                                ctx.getClass();
                                message = ctx.getString(R.string.referral_status_own_code);
                                message.getClass();
                                break;
                            case "already_referred":
                                ctx.getClass();
                                message = ctx.getString(R.string.referral_status_already_referred);
                                message.getClass();
                                break;
                            default:
                                ctx.getClass();
                                message = ctx.getString(R.string.referral_status_error);
                                message.getClass();
                                break;
                        }
                    } else {
                        // A result that is not af1, ye1 or ze1 calls c.d() and returns null,
                        // leaving the state untouched.
                        if (!result.equals(ze1.a)) {
                            c.d();
                            return null;
                        }
                        ctx.getClass();
                        message = ctx.getString(R.string.referral_status_error);
                        message.getClass();
                    }
                } while (!state3.h(value4, df1.a(current, null, 0, 0, false, z2 ? "" : current.f, false, message, 31)));
                // The follow-up launch starts only on success, after the state update has landed.
                if (z2) {
                    pm scope = kj0.E(model);
                    mw dispatcher = yz.a;
                    g82.I(scope, cw.f, new CoroutineRunner2(model, null, 11), 2);
                }
                return p22.a;
            case 7:
                ox0.x(obj);
                zr1 state4 = ((ef1) this.subject).c;
                bf1 referral = (bf1) this.captured;
                Object value5;
                // A null referral resets the fields to null, 0, 10 and false.
                while (!state4.h(value5 = state4.getValue(), df1.a((df1) value5, referral != null ? referral.a : null, referral != null ? referral.b : 0, referral != null ? referral.c : 10, referral != null ? referral.d : false, null, false, null, 224))) {
                }
                return p22.a;
            case 8:
                ox0.x(obj);
                hf1 defaults = wn1.DEFAULTS;
                zf1 selection = (zf1) ((sw0) this.subject).getValue();
                // With no selection, the callback is not invoked.
                if (selection == null) {
                    return p22.a;
                }
                ((qa0) this.captured).g(selection.a, new Integer(selection.b));
                return p22.a;
            case 9:
                ox0.x(obj);
                zr1 state5 = ((xn1) this.subject).e;
                zf1 target = (zf1) this.captured;
                Object value7;
                do {
                    value7 = state5.getValue();
                } while (!state5.h(value7, target));
                return p22.a;
            case 10:
                ox0.x(obj);
                zr1 state6 = ((xn1) this.subject).b;
                vz1 update = (vz1) this.captured;
                Object value8;
                do {
                    value8 = state6.getValue();
                } while (!state6.h(value8, new on1(update.a, update.b)));
                return p22.a;
            case 11:
                ox0.x(obj);
                zr1 state7 = ((TraktImportViewModel) this.subject).e;
                c02 progress = (c02) this.captured;
                Object value9;
                do {
                    value9 = state7.getValue();
                } while (!state7.h(value9, new g02(progress)));
                return p22.a;
            default:
                ox0.x(obj);
                ((l42) this.subject).f.setValue(Boolean.FALSE);
                ((ba0) this.captured).a();
                return p22.a;
        }
    }

    public CoroutineTask(Object obj, ct continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.captured = obj;
    }
}
