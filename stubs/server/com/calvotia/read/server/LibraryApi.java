// Stand-in for the app's own backend (tests and the start command): the user's library. Bookshelf (novels
// and collected dramas) list, add and remove, the recently read list and the latest reading log.
package com.calvotia.read.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.calvotia.read.server.Store.obj;
import static com.calvotia.read.server.Store.s;

final class LibraryApi {
    static void register(StubServer s) {
        s.on("GET", "api/v1/bookshelves", r -> Store.page(shelf(r, r.qi("type", 0)), r.qi("page", 1), r.qi("per_page", 20)));
        s.on("GET", "api/v2/bookshelves", r -> obj("novels", shelf(r, r.qi("type", 0)), "bucket_infos", new Object[0], "component_id", "bookshelf"));
        s.on("POST", "api/v1/bookshelves", LibraryApi::add);
        s.on("POST", "api/v1/bookshelves/remove", r -> {
            List<String> ids = r.bl("bookshelf_ids");
            r.user().shelf.removeIf(e -> ids.contains(e.id()));
            return "ok";
        });
        s.on("DELETE", "api/v1/bookshelves/novels/{novel_id}", r -> {
            r.user().shelf.removeIf(e -> e.contentId().equals(r.p("novel_id")));
            return "ok";
        });
        s.on("DELETE", "api/v1/bookshelves/{bookshelf}", r -> {
            if (!r.user().shelf.removeIf(e -> e.id().equals(r.p("bookshelf")))) throw StubServer.Fail.notFound("bookshelf");
            return "ok";
        });
        s.on("GET", "api/v1/novels/recently", LibraryApi::recently);
        s.on("GET", "api/v1/user/read-logs/latest", LibraryApi::latest);
    }

    private static List<JsonObject> shelf(Req r, int type) throws StubServer.Fail {
        Store.User u = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (int k = u.shelf.size() - 1; k >= 0; k--) {
            Store.Shelf e = u.shelf.get(k);
            if (type != 0 && e.type() != type) continue;
            out.add(obj("id", e.id(), "viewType", 2, "content_type", e.type(), "user_id", u.id, "is_ad", false, "is_recommend", false,
                    "lastest_serialized_chapter_unread", false, "novel", r.st.item(e.contentId(), u)));
        }
        return out;
    }

    private static Object add(Req r) throws StubServer.Fail {
        Store.User u = r.user();
        String id = r.b("playlet_id") != null ? r.b("playlet_id") : r.b("novel_id");
        if (id == null || r.st.item(id, u) == null) throw StubServer.Fail.notFound("novel " + id);
        for (Store.Shelf e : u.shelf) if (e.contentId().equals(id)) return e.id();
        Store.Shelf e = new Store.Shelf(r.st.nextId(), r.st.dramas.containsKey(id) ? Store.DRAMA : Store.NOVEL, id);
        u.shelf.add(e);
        r.st.progress(u, "shelf");
        return e.id();
    }

    private static Object recently(Req r) throws StubServer.Fail {
        Store.User u = r.user();
        int type = r.qi("type", 0);
        Set<String> seen = new HashSet<>();
        List<JsonObject> out = new ArrayList<>();
        for (int k = u.reads.size() - 1; k >= 0; k--) {
            Store.ReadLog l = u.reads.get(k);
            if ((type != 0 && l.type() != type) || !seen.add(l.contentId())) continue;
            out.add(obj("id", l.contentId(), "viewType", 2, "content_type", l.type(), "latest_chapter_id", l.partId(), "latest_chapter_idx", l.idx(),
                    "latest_read_at", l.at() / 1000, "novel", r.st.item(l.contentId(), u)));
        }
        return Store.page(out, r.qi("page", 1), r.qi("per_page", 20));
    }

    private static Object latest(Req r) throws StubServer.Fail {
        Store.User u = r.user();
        String novelId = r.q("novel_id", "");
        for (int k = u.reads.size() - 1; k >= 0; k--) {
            Store.ReadLog l = u.reads.get(k);
            if (l.type() != Store.NOVEL || (!novelId.isEmpty() && !novelId.equals(l.contentId()))) continue;
            JsonObject n = r.st.novels.get(l.contentId()), c = r.st.parts.get(l.partId());
            return obj("novel_id", l.contentId(), "chapter_id", l.partId(), "chapter_idx", l.idx(),
                    "novel", obj("id", l.contentId(), "title", s(n, "title"), "cover", s(n, "cover")),
                    "chapter", obj("id", l.partId(), "idx", l.idx(), "title", s(c, "title")));
        }
        return null;
    }
}
