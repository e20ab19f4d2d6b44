package app.work.constraints

import androidx.room.p_2
import app.flow.FlowOps
import app.logging.WorkLogger
import app.states.ConstraintsUnmet
import app.tracker.ConstraintsTracker
import app.work.WorkSpec

val TAG = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Suspends until the filtered tracker flow emits, then returns the reason from that first value. A
 * value that is not ConstraintsUnmet fails the cast.
 */
suspend fun awaitConstraintState(tracker: ConstraintsTracker, workSpec: WorkSpec): Int {
    val flow = tracker.track(workSpec)

    val hCollector = ConstraintCheck(workSpec, null)

    val filtered = ConstraintFlow(p_2(flow, hCollector), 0)

    return (FlowOps.first(filtered) as ConstraintsUnmet).reason
}
