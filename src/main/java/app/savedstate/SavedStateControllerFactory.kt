/*
 * Builds a SavedStateController for a BookstorePage by putting the page and an OwnerBoundTask for
 * it into a new SavedStateRegistryCore.
 */
package app.savedstate

import lambdas.OwnerBoundTask
import registry.SavedStateRegistryCore

class SavedStateControllerFactory internal constructor() {

    companion object {
        fun create(owner: BookstorePage): SavedStateController {
            val registryCore = SavedStateRegistryCore(owner, OwnerBoundTask(owner, 16))
            return SavedStateController(registryCore)
        }
    }
}
