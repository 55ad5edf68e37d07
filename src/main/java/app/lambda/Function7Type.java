/*
 * Kotlin function type taking seven untyped arguments, returning an untyped result.
 */
package app.lambda;

public interface Function7Type extends kotlin.Function {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);
}
