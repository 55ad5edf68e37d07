package com.calvotia.read.model.entity;

import java.util.List;

/**
 * The readers who lately unlocked a chapter, shown as a scrolling notice on the old reader's lock
 * page: each with nickname, avatar and when they read it.
 */
public class RechargeNoticeBean {

    private List<RecordDTO> record;

    public List<RecordDTO> getRecord() {
        return record;
    }

    public static class RecordDTO {
        private String nickname;
        private String avatar;
        private String read_at;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRead_at() {
            return read_at;
        }
    }
}
