/*
 * Runs one of thirteen small coroutine bodies selected by kind, each using subject and captured as
 * its two inputs. create builds a copy with the same kind and inputs for a new continuation.
 * invoke builds that copy and runs its invokeSuspend at once with Unit as the result. Most bodies
 * replace a view model's MutableStateFlow value through a read-then-compareAndSet loop. Others
 * swap a tracked job, run a block while watching the parent job, or call captured callbacks. Kinds
 * 1 and 5 hand their body's result back from invoke, and every other kind returns Unit.
 */
package unnamed;

import android.content.Context;

import com.tunombre.tvbridge.mobile.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import androidx.lifecycle.ViewModelKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CoroutineTask extends SuspendLambda implements Function2 {
    /**
     * Selects the body that create, invoke and invokeSuspend run. Values 0 to 11 each have their
     * own case, and any other value runs the kind-12 body.
     */
    public final int kind;
    /**
     * Not final because kinds 1 and 5 set it to the receiver scope after construction, inside
     * create.
     */
    public Object subject;
    public final Object captured;

    /**
     * Stores both values. The other constructor leaves subject null until create sets it.
     */
    public CoroutineTask(Object subject, Object captured, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.subject = subject;
        this.captured = captured;
    }

    @Override
    public final Continuation create(Continuation continuation, Object receiver) {
        // The casts fix the expected types for each kind, so a subject or captured of the wrong
        // type fails here with ClassCastException before any body runs.
        switch (this.kind) {
            case 0:
                return new CoroutineTask((MutableStateValue) this.subject, (MutableStateValue) this.captured, continuation, 0);
            // Kinds 1 and 5 do not carry subject over. The copy is built with the single-value
            // constructor and subject is then set to the CoroutineScope receiver. Kind 1 later
            // launches in that scope, and kind 5 reads its coroutine context.
            case 1:
                CoroutineTask task = new CoroutineTask((LatestJob) this.captured, continuation, 1);
                task.subject = receiver;
                return task;
            case 2:
                return new CoroutineTask((LoadResult) this.subject, (LoadViewModel) this.captured, continuation, 2);
            case 3:
                return new CoroutineTask((HistoryViewModel) this.subject, (ArrayList) this.captured, continuation, 3);
            case 4:
                return new CoroutineTask((BrowseViewModel) this.subject, (HistoryViewModel) this.captured, continuation, 4);
            case 5:
                CoroutineTask task2 = new CoroutineTask((Function0) this.captured, continuation, 5);
                task2.subject = receiver;
                return task2;
            case 6:
                return new CoroutineTask((ReferralResult) this.subject, (ReferralViewModel) this.captured, continuation, 6);
            case 7:
                return new CoroutineTask((ReferralViewModel) this.subject, (ReferralAccount) this.captured, continuation, 7);
            case 8:
                return new CoroutineTask((MutableStateValue) this.subject, (Function2) this.captured, continuation, 8);
            case 9:
                return new CoroutineTask((PickerViewModel) this.subject, (Pick) this.captured, continuation, 9);
            case 10:
                return new CoroutineTask((PickerViewModel) this.subject, (PickerUpdate) this.captured, continuation, 10);
            case 11:
                return new CoroutineTask((TraktImportViewModel) this.subject, (ImportCounts) this.captured, continuation, 11);
            // Any kind without its own case, including 12, produces a kind-12 copy.
            default:
                return new CoroutineTask((ConfirmDialog) this.subject, (Function0) this.captured, continuation, 12);
        }
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Every case runs the body on a fresh copy from create rather than on this instance, so
        // the inputs are re-read from this task each time.
        switch (this.kind) {
            case 0:
                ((CoroutineTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            // Kind 1 returns the Boolean from the compareAndSet in its body rather than Unit.
            case 1:
                return ((CoroutineTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
            case 2:
                ((CoroutineTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((CoroutineTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((CoroutineTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            // Kind 5 returns whatever the captured Function0 produced.
            case 5:
                return ((CoroutineTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
            case 6:
                ((CoroutineTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                ((CoroutineTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                ((CoroutineTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                ((CoroutineTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                ((CoroutineTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                ((CoroutineTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((CoroutineTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                // Rethrows when result carries a failure. Every case makes this call.
                Results.throwOnFailure(result);
                // For example, an empty map sets captured to false, while a map with one entry
                // leaves captured as it was. This body never sets captured to true.
                if (((Map) ((MutableStateValue) this.subject).getValue()).isEmpty()) {
                    ((MutableStateValue) this.captured).setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 1:
                Results.throwOnFailure(result);
                LatestJob holder = (LatestJob) this.captured;
                // The previous job is taken out of holder.job and handed to the new block before the
                // new job is stored back.
                Job previousJob = holder.job.getAndSet(null);
                // compareAndSet succeeds only if holder.job is still null after the getAndSet
                // above. If another job was stored in between, it returns false and the newly
                // launched job is not kept in holder.job.
                return holder.job.compareAndSet(null, BuildersKt.launch((CoroutineScope) this.subject, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReplaceJob(previousJob, holder, null, 12)));
            case 2:
                // Only the flow reference is taken before the failure check. Its value is read
                // later, inside the retry loops.
                MutableStateFlow state = ((LoadViewModel) this.captured).state;
                Results.throwOnFailure(result);
                LoadResult event = (LoadResult) this.subject;
                boolean loaded = event instanceof LoadResult.Loaded;
                Object value = null;
                // A Loaded event replaces the whole state, and a Failed event copies the current
                // state with its error. Any other event throws NoWhenBranchMatchedException.
                if (!loaded) {
                    if (!(event instanceof LoadResult.Failed)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Each loop retries until compareAndSet accepts the update against the value just read, so
                    // a concurrent change is never silently overwritten.
                    do {
                        value = state.getValue();
                    } while (!state.compareAndSet(value, LoadState.withError((LoadState) value, false, ((LoadResult.Failed) event).error)));
                    return Unit.INSTANCE;
                }
                // A Loaded event stores a new LoadState built from false, the loaded value and a
                // null error, so nothing from the value read in the loop is kept.
                do {
                    value = state.getValue();
                } while (!state.compareAndSet(value, new LoadState(false, ((LoadResult.Loaded) event).value, null)));
                return Unit.INSTANCE;
            case 3:
                Results.throwOnFailure(result);
                MutableStateFlow historyState = ((HistoryViewModel) this.subject).mutableState;
                ArrayList items = (ArrayList) this.captured;
                Object oldHistory;
                do {
                    oldHistory = historyState.getValue();
                } while (!historyState.compareAndSet(oldHistory, new HistoryState(false, items)));
                return Unit.INSTANCE;
            case 4:
                // The browse model is refreshed before the history model is reloaded.
                Results.throwOnFailure(result);
                ((BrowseViewModel) this.subject).refresh();
                ((HistoryViewModel) this.captured).reload();
                return Unit.INSTANCE;
            case 5:
                Results.throwOnFailure(result);
                // Runs the captured block on the current thread while tying it to the parent job
                // found in this scope's context. An interrupt during the block is turned into
                // cancellation further down.
                CoroutineContext context = ((CoroutineScope) this.subject).getCoroutineContext();
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    ThreadState blocker = new ThreadState();
                    // Registers blocker with the parent job so it hears of cancellation, with
                    // invokeImmediately set so a job already cancelling notifies it at once. The
                    // returned handle is kept on blocker in cancelHandle.
                    blocker.cancelHandle = JobKt.getJob(context).invokeOnCompletion(true, true, blocker);
                    // States 2 and 3, or a successful claim of state 0, run the captured block.
                    // Any other state goes to ThreadState.invalidState.
                    while (true) {
                        // The loop repeats only when the compareAndSet on state 0 fails. Every
                        // other path either runs the block and returns its value or throws.
                        AtomicIntegerFieldUpdater stateUpdater = ThreadState.STATE;
                        int blockerState = stateUpdater.get(blocker);
                        if (blockerState != 0) {
                            if (blockerState != 2 && blockerState != 3) {
                                ThreadState.invalidState(blockerState);
                                throw null;
                            }
                        } else if (!stateUpdater.compareAndSet(blocker, blockerState, 0)) {
                            continue;
                        }
                        // clearInterrupt runs in the finally whether the block returns or throws.
                        try {
                            return ((Function0) this.captured).invoke();
                        } finally {
                            blocker.clearInterrupt();
                        }
                    }
                } catch (InterruptedException e) {
                    // Only an InterruptedException leaving the block is converted. It is rethrown
                    // as CancellationException with the interrupt kept as its cause, so callers
                    // see cancellation.
                    throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                }
            case 6:
                Results.throwOnFailure(result);
                ReferralResult referralResult = (ReferralResult) this.subject;
                // Decided once, before the loop. It controls both the input reset and the
                // follow-up launch after the loop.
                boolean applied = referralResult instanceof ReferralResult.Applied;
                ReferralViewModel model = (ReferralViewModel) this.captured;
                MutableStateFlow uiState = model.mutableState;
                Object oldState;
                ReferralUiState current;
                String message;
                // The message is rebuilt on each pass of the retry loop. It depends only on
                // referralResult and the application context, so a retried pass yields the same
                // text.
                do {
                    oldState = uiState.getValue();
                    current = (ReferralUiState) oldState;
                    Context ctx = model.application;
                    if (referralResult.equals(ReferralResult.Applied.INSTANCE)) {
                        ctx.getClass();
                        message = ctx.getString(R.string.referral_status_applied);
                        message.getClass();
                    } else if (referralResult instanceof ReferralResult.Rejected) {
                        // A Java string switch on a null reason throws NullPointerException, and
                        // the state is then left unchanged.
                        switch (((ReferralResult.Rejected) referralResult).reason) {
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
                            // An unlisted reason such as an unknown code string falls back to the
                            // generic error text, the same text a Failed result gets.
                            default:
                                ctx.getClass();
                                message = ctx.getString(R.string.referral_status_error);
                                message.getClass();
                                break;
                        }
                    } else {
                        // A result that is not Applied, Rejected or Failed throws
                        // NoWhenBranchMatchedException, leaving the state untouched.
                        if (!referralResult.equals(ReferralResult.Failed.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ctx.getClass();
                        message = ctx.getString(R.string.referral_status_error);
                        message.getClass();
                    }
                } while (!uiState.compareAndSet(oldState, ReferralUiState.copy(current, null, 0, 0, false, applied ? "" : current.input, false, message, 31)));
                // The follow-up launch runs only after the state update has been accepted, and
                // only for Applied. A Rejected or Failed result stops here.
                if (applied) {
                    CoroutineScope scope = ViewModelKt.getViewModelScope(model);
                    // Launched on the view model's scope with the IO dispatcher and not awaited,
                    // so this body returns Unit at once.
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CoroutineRunner2(model, null, 11));
                }
                return Unit.INSTANCE;
            case 7:
                Results.throwOnFailure(result);
                MutableStateFlow referralState = ((ReferralViewModel) this.subject).mutableState;
                ReferralAccount referral = (ReferralAccount) this.captured;
                Object oldReferral;
                // A null referral resets the account fields to a null code, a count of 0, a
                // required value of 10 and lifetimeGranted false. For example, referral null gives
                // copy(old, null, 0, 10, false, ...).
                while (!referralState.compareAndSet(oldReferral = referralState.getValue(), ReferralUiState.copy((ReferralUiState) oldReferral, referral != null ? referral.code : null, referral != null ? referral.paidCount : 0, referral != null ? referral.required : 10, referral != null ? referral.lifetimeGranted : false, null, false, null, 224))) {
                }
                return Unit.INSTANCE;
            case 8:
                Results.throwOnFailure(result);
                // A null selection ends the body without calling captured.
                Pick selection = (Pick) ((MutableStateValue) this.subject).getValue();
                if (selection == null) {
                    return Unit.INSTANCE;
                }
                ((Function2) this.captured).invoke(selection.value, Integer.valueOf(selection.index));
                return Unit.INSTANCE;
            case 9:
                Results.throwOnFailure(result);
                MutableStateFlow pickState = ((PickerViewModel) this.subject).pick;
                Pick target = (Pick) this.captured;
                Object oldPick;
                do {
                    oldPick = pickState.getValue();
                } while (!pickState.compareAndSet(oldPick, target));
                return Unit.INSTANCE;
            case 10:
                Results.throwOnFailure(result);
                MutableStateFlow statusState = ((PickerViewModel) this.subject).status;
                PickerUpdate update = (PickerUpdate) this.captured;
                Object oldStatus;
                do {
                    oldStatus = statusState.getValue();
                } while (!statusState.compareAndSet(oldStatus, new PickerStatus(update.first, update.second)));
                return Unit.INSTANCE;
            case 11:
                Results.throwOnFailure(result);
                MutableStateFlow importState = ((TraktImportViewModel) this.subject)._state;
                ImportCounts counts = (ImportCounts) this.captured;
                Object oldImport;
                do {
                    oldImport = importState.getValue();
                } while (!importState.compareAndSet(oldImport, new TraktImportState.Success(counts)));
                return Unit.INSTANCE;
            default:
                // After the failure check, visible is set to false before captured is invoked, so
                // the callback already sees the dialog hidden.
                Results.throwOnFailure(result);
                ((ConfirmDialog) this.subject).visible.setValue(Boolean.FALSE);
                ((Function0) this.captured).invoke();
                return Unit.INSTANCE;
        }
    }

    /**
     * Used by create for kinds 1 and 5, and leaves subject null until create assigns the receiver
     * scope.
     */
    public CoroutineTask(Object captured, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.captured = captured;
    }
}
