package app.work.constraints

import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.FlowCollector

/** Logs each constraint state of workSpec that the tracker emits. */
class ConstraintCheck(private val workSpec: WorkSpec) : suspend (ConstraintsState) -> Unit {
    override suspend fun invoke(state: ConstraintsState) {
        Logger.get().debug(TAG, "Constraints changed for $workSpec")
    }
}

/** Passes on to sink only the states whose constraints are not met. */
class GuardedCollector(private val sink: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ConstraintsNotMet) sink.emit(value)
    }
}
