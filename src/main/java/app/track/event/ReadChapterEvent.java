/*
 * Reports reading a chapter with its index, unlock start, progress and first-read flag. Static
 * fields remember the last reported chapter so that repeats are dropped.
 */
package app.track.event;

import java.util.Locale;

import org.json.JSONObject;

// 阅读小说统计
public class ReadChapterEvent extends TrackEvent {
	public String bookId;
	public int chapterIndex;
	public int startUnlockIndex;
	public int chapterCount;
	public boolean firstRead;

	public static String lastBookId = null;
	public static int lastChapterIndex = 0;

	@Override
	public final boolean shouldSkip() {
		// shouldSkip stores the new book and chapter as a side effect, so sending the same pair
		// again is skipped until a different chapter is sent.
		if (lastBookId != null && lastBookId.equals(bookId) && lastChapterIndex == chapterIndex){
			return true;
		}
		lastBookId = bookId;
		lastChapterIndex = chapterIndex;
		return false;
	}

	@Override
	public final String eventName() {
		return "c_book_read_chapter";
	}

	@Override
	public final JSONObject buildParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("book_id",bookId);
			params.put("book_chapters_index",chapterIndex);
			params.put("book_chapters_start_unlock_index",startUnlockIndex);
			if(chapterCount > 0){
				// Progress is index over count, e.g. 5 of 20 gives "0.2500"; a zero count sends
				// the number 0 instead.
				double progress = (double)chapterIndex/chapterCount;
				params.put("book_chapter_progress", String.format(Locale.US,"%.4f", progress));
			}else {
				params.put("book_chapter_progress",0);
			}

			params.put("book_is_first_read",firstRead);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;
	}
}
