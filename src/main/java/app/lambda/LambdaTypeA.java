/*
 * Marker interface extending Kotlin's function type, declaring no methods of its own.
 */
package app.lambda;

public interface LambdaTypeA extends kotlin.Function {
}
