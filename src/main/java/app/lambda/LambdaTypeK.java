/*
 * Marker interface extending Kotlin's function type, declaring no methods of its own.
 */
package app.lambda;

public interface LambdaTypeK extends kotlin.Function {
}
