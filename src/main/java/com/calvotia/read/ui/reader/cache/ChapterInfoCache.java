/*
 * Keeps ChapterInfo objects in memory by chapter id, with every method synchronized on the cache
 * instance. An add keeps the first value for an id; later adds are ignored until clearChapter or
 * clear removes it.
 */
package com.calvotia.read.ui.reader.cache;

import com.calvotia.read.ui.reader.ChapterInfo;

import java.util.HashMap;
import java.util.Map;

public class ChapterInfoCache {

    private final Map<String, ChapterInfo> cacheMap = new HashMap<>();


    public synchronized void addChapterInfo(String chapId, ChapterInfo chapterInfo) {
        if (cacheMap.get(chapId) == null) {
            cacheMap.put(chapId, chapterInfo);
        }
    }


    public synchronized boolean isExistChapter(String chapId) {
        return cacheMap.get(chapId) != null;
    }


    public synchronized ChapterInfo getChapterInfo(String chapId) {
        return cacheMap.get(chapId);
    }


    public synchronized void clearChapter(String chapId) {
        cacheMap.remove(chapId);
    }

    public synchronized void clear(){
        cacheMap.clear();
    }
}
