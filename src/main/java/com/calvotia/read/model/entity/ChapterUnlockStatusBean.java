/*
 * Holds an unlock status reply: a price string, an unlock_status string and a list of updated
 * chapters, read through camelCase getters over the underscored fields. Nothing is defaulted, so
 * unset values read null.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;
import java.util.List;

public class ChapterUnlockStatusBean implements Serializable {

    private String price;
    private String unlock_status;
    private List<UpdatedChaptersDTO> updated_chapters;

    public String getPrice() {
        return price;
    }

    public String getUnlockStatus() {
        return unlock_status;
    }

    public List<UpdatedChaptersDTO> getUpdatedChapters() {
        return updated_chapters;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUnlockStatus(String unlock_status) {
        this.unlock_status = unlock_status;
    }

    public void setUpdatedChapters(List<UpdatedChaptersDTO> updated_chapters) {
        this.updated_chapters = updated_chapters;
    }

    /**
     * Each entry pairs a boxed Integer id with a content_updated_at string and has no accessors of
     * its own.
     */
    public static class UpdatedChaptersDTO {
        private Integer id;
        private String content_updated_at;
    }
}
