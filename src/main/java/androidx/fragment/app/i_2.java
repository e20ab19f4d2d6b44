package androidx.fragment.app;

import androidx.core.os.CancellationSignal;

/** One special effect (an animation) of a fragment operation; a() tells the operation it has ended. */
public class i_2 {
    private final SpecialEffectsController.Operation operation;
    private final CancellationSignal signal;

    public i_2(SpecialEffectsController.Operation operation, CancellationSignal signal) {
        this.operation = operation;
        this.signal = signal;
    }

    public void a() {
        operation.completeSpecialEffect(signal);
    }
}
