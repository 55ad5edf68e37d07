/*
 * Kotlin function type taking four untyped arguments, returning an untyped result.
 */
package app.lambda;

public interface Function4Type extends kotlin.Function {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
