/*
 * Serializable value pairing an integer pid with a uuid string.
 */
package com.google.firebase.sessions

import kotlinx.serialization.Serializable

@Serializable
data class ProcessData(val pid: Int, val uuid: String)
