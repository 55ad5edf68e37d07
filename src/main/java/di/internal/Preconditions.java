/*
 * checkBuilderRequirement throws IllegalStateException naming the required class when its instance
 * is null.
 */
package di.internal;

public final class Preconditions {
  private Preconditions() {}

  public static void checkBuilderRequirement(Class<?> requirement, Object instance) {
    if (instance == null) {
      throw new IllegalStateException(requirement.getCanonicalName() + " must be set");
    }
  }
}
