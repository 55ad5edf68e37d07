/*
 * Marker interface extending Kotlin's function type, declaring no methods of its own.
 */
package app.lambda;

public interface LambdaTypeG extends kotlin.Function {
}
