/*
 * Reports a visit to a book under a fixed event name, with its id, chapter count, completion flag
 * and where the visit came from; a null source counts as normal.
 */
package com.calvotia.read.track.event;

import app.track.TrackEvent;

import org.json.JSONObject;

public class BookVisitEvent extends TrackEvent {
    public String bookId; // 书本id
    public int chaptersCount; // 书本章节总数
    public boolean chaptersCompleted;
    public Source source;

    @Override
    public final String getEventName() {
        return "c_book_visit";
    }

    @Override
    public final JSONObject buildParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("book_id", bookId);
            params.put("book_chapters_count", chaptersCount);
            params.put("book_chapters_is_completed", chaptersCompleted);
            // The default is stored in the field, so later builds of the same event also report
            // normal.
            if (source == null) source = Source.normal;
            params.put("book_visit_from", Source.getSourceName(source));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    public enum Source {
        normal("normal"),
        /**
         * The reported string differs from the constant name, so logs show adsc_att rather than
         * deeplink.
         */
        deeplink("adsc_att");

        private String name;

        Source(String name) {
            this.name = name;
        }

        public static String getSourceName(Source source) {
            return source.name;
        }
    }

}
