/*
 * Final concrete subtype of io.grpc.stub.a_2 with no members of its own.
 */
package app.proto;

public final class AsyncStubHolder extends io.grpc.stub.a_2 {
}
