package app.state

// kind 0 refreshes whether the back callback is enabled; any other kind builds a snapshot of the owner.
class StateFunction(val owner: StateHolder, val kind: Int) : kotlin.Function0<kotlin.Any?> {
    override fun invoke(): kotlin.Any? {
        return if (kind == 0) {
            // Stays disabled with one entry or fewer, even when backEnabled is true.
            owner.backCallback.isEnabled = owner.backEnabled && owner.backStackSize() > 1
            Unit
        } else {
            StateSnapshot(owner.state, owner.parent.savedState)
        }
    }
}
