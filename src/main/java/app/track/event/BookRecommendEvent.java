/*
 * Records a recommended book on the reading page, either shown or clicked depending on type. The
 * type picks both the event name and the key under which the position's track name goes, and
 * book_id is added only when a book is given.
 */
package app.track.event;

import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.track.event.BookRecommendEvent.Position;
import com.calvotia.read.track.event.BookRecommendEvent.Type;

import org.json.JSONObject;

// 阅读页面推荐小说
public final class BookRecommendEvent extends TrackEvent {
	public final BookDetailsBean book;
	public final Position position;
	public final Type type;

	public BookRecommendEvent(
		BookDetailsBean book,
		Position position,
		Type type) {
		this.book = book;
		this.position = position;
		this.type = type;
	}

	@Override
	public final String eventName() {
		// Any type other than View, including null, counts as a click.
		return type == Type.View ? "c_book_read_recommend_view" : "c_book_read_recommend_click";
	}

	@Override
	public final JSONObject buildParams() {
		JSONObject params = new JSONObject();
		try {
			if(book != null){
				params.put("book_id",book.getId());
			}
			String key = type == Type.View ? "recommend_view_source" : "recommend_readclick_source";
			params.put(key, position != null ? position.getTrackName() : null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;
	}

}
