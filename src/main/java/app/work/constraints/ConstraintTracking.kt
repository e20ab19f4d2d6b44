package app.work.constraints

import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Suspends until the filtered tracker flow emits, then returns the reason from that first value. A
 * value that is not ConstraintsNotMet fails the cast.
 */
suspend fun awaitConstraintState(tracker: WorkConstraintsTracker, workSpec: WorkSpec): Int {
    val flow = tracker.track(workSpec)

    val logChange = ConstraintCheck(workSpec)

    val filtered = ConstraintFlow(flow.onEach(logChange), 0)

    return (filtered.first() as ConstraintsNotMet).reason
}
