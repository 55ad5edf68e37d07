/*
 * Carries a drama's id, text fields, cover URL, view count as text and an episode index; toString
 * prints every field.
 */
package com.calvotia.read.ui.drama

data class ShortDramaItem(
    val dramaId: String,
    val title: String,
    val category: String,
    val description: String,
    val coverUrl: String,
    val viewCount: String,
    val episodeIndex: Int
) {
    override fun toString(): String =
        "DialogItem(dramaId=$dramaId, title=$title, category=$category, description=$description, " +
            "coverUrl=$coverUrl, viewCount=$viewCount, episodeIndex=$episodeIndex)"
}
