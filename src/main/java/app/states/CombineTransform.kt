package app.states

import androidx.work.impl.constraints.ConstraintsState.ConstraintsMet
import kotlinx.coroutines.flow.FlowCollector

/** Emits the first constraint state that is not met, or ConstraintsMet when all are met. */
class CombineTransform {
    suspend operator fun invoke(collector: FlowCollector<Any?>, states: Array<Any?>) =
        collector.emit(states.firstOrNull { it != ConstraintsMet } ?: ConstraintsMet)
}
