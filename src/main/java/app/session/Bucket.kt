/*
 * Keys persisted round state by user id and language together.
 */
package app.session

data class Bucket(
    val userId: String,
    val language: String
)
