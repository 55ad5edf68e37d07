/*
 * Five constants classify reader pages: cover, content, preview, chapter end, end.
 */
package com.calvotia.read.ui.reader

enum class ChapterPageType {
    Cover, Content, Preview, ChapterEnd, End
}
