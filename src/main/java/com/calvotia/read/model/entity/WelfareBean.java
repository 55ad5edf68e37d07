/*
 * Serializable description of a welfare section: an icon string, an int visibility code turned
 * into a boolean by is_show, and a list of nested MethodsBean entries. The string getters in both
 * classes return an empty string in place of null, so views can bind them without null checks. The
 * methods list and the int fields are returned exactly as stored.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;
import java.util.List;

public class WelfareBean implements Serializable {
    /**
     * is_show : 0
     * title_icon :
     */

    private String title_icon;
    private int is_show;
    private List<MethodsBean> methods;

    public String getTitle_icon() {
        // A missing icon comes back as an empty string rather than null.
        if (title_icon == null) {
            return "";
        }
        return title_icon;
    }

    public void setTitle_icon(String title_icon) {
        this.title_icon = title_icon;
    }

    /**
     * True only when the stored code is exactly 1, so 0, 2 or any negative value all read as
     * hidden.
     */
    public boolean is_show() {
        return is_show == 1;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    /**
     * Unlike the string getters, this can return null when no list was set, so callers must check
     * before iterating.
     */
    public List<MethodsBean> getMethods() {
        return methods;
    }

    public void setMethods(List<MethodsBean> list) {
        this.methods = list;
    }

    /**
     * One entry of the methods list, with the same null-to-empty rule on its link, icon and remark
     * getters.
     */
    public static class MethodsBean implements Serializable {
        /**
         * icon :
         * remark : google Play
         * reward_bonus_percent : 1100
         * is_default : 1
         */

        private String link;
        private String icon;
        private String remark;
        private int reward_bonus_percent;
        private int is_default;

        public String getLink() {
            if (link == null) {
                return "";
            }
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * Returned as the raw int with no scaling applied; any conversion to a real percentage is
         * left to the caller.
         */
        public int getReward_bonus_percent() {
            return reward_bonus_percent;
        }

        public void setReward_bonus_percent(int reward_bonus_percent) {
            this.reward_bonus_percent = reward_bonus_percent;
        }

        public String getIcon() {
            if (icon == null) {
                return "";
            }
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getRemark() {
            if (remark == null) {
                return "";
            }
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returned as a raw int, unlike is_show in the outer class, so callers must compare it
         * against 1 themselves.
         */
        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
