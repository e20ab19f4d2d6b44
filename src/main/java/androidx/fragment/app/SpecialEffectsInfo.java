package androidx.fragment.app;

import androidx.core.os.CancellationSignal;

/** One special effect (an animation) of a fragment operation; completeSpecialEffect() tells the operation it has ended. */
public class SpecialEffectsInfo {
    private final SpecialEffectsController.Operation operation;
    private final CancellationSignal signal;

    public SpecialEffectsInfo(SpecialEffectsController.Operation operation, CancellationSignal signal) {
        this.operation = operation;
        this.signal = signal;
    }

    public void completeSpecialEffect() {
        operation.completeSpecialEffect(signal);
    }
}
