/*
 * Combines Hilt's view-model component marker with the entry point Hilt uses to fetch view-model
 * factories.
 */
package app.glue;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SimpleComponentBase implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, GeneratedComponent {
}
