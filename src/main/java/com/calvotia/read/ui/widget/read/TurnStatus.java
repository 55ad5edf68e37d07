/*
 * States of a chapter page turn: idle, loading results, downloading, or no chapter.
 */
package com.calvotia.read.ui.widget.read;

public enum TurnStatus {
    IDLE, LOAD_SUCCESS, LOAD_FAILURE, DOWNLOADING, NO_NEXT_CHAPTER, NO_PREV_CHAPTER
}
