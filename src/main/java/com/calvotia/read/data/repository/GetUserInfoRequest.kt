/*
 * Fetches user info through apiService.getUser, which takes no arguments here.
 */
package com.calvotia.read.data.repository

internal suspend fun ShortDramaRepository.getUserInfoRequest() = apiService.getUser()
