/*
 * Kotlin function type taking three untyped arguments, returning an untyped result.
 */
package app.lambda;

public interface Function3Type extends kotlin.Function {
    Object invoke(Object arg1, Object arg2, Object arg3);
}
