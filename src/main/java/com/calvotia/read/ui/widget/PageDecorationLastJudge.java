/*
 * Declares three yes-or-no checks on an int position, for last page, last column and last row.
 */
package com.calvotia.read.ui.widget;

public interface PageDecorationLastJudge {
     boolean isPageLast(int position);
     boolean isLastColumn(int position);
     boolean isLastRow(int position);
}
