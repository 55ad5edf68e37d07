/*
 * Holds one event record as a serializable tree: the outer bean wraps a single EventDTO, which
 * carries the event's scalar fields and a nested UserDataDTO with client details. Every type is a
 * plain mutable holder with no validation or defaults, so callers fill it through setters before
 * use and any unset String stays null. Because all three classes implement Serializable and hold
 * only Strings, a long and each other, the whole tree can be serialized as one unit.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class PixelInfoBean implements Serializable {

    /**
     * The only state of the outer bean; it stays null until setEvent is called, so readers of
     * getEvent must handle null.
     */
    private EventDTO event;

    public EventDTO getEvent() {
        return event;
    }

    public void setEvent(EventDTO event) {
        this.event = event;
    }

    /**
     * Static nested class, so it can be built and serialized without an outer instance; its
     * accessor names keep the underscored field names.
     */
    public static class EventDTO implements Serializable {


        private String event_name;
        /**
         * A primitive long, so unlike the other fields it reads 0 rather than null when never set;
         * this code does not fix its unit.
         */
        private long event_time;
        private String event_id;
        private String event_source_url;
        private String action_source;
        private String package_id;
        /**
         * Stays null unless setUser_data is called, so chained calls such as
         * getUser_data().getCountry() need a null check first.
         */
        private UserDataDTO user_data;

        public String getAction_source() {
            return action_source;
        }

        public String getEvent_id() {
            return event_id;
        }

        public String getEvent_name() {
            return event_name;
        }

        public String getEvent_source_url() {
            return event_source_url;
        }

        public long getEvent_time() {
            return event_time;
        }

        public String getPackage_id() {
            return package_id;
        }

        public UserDataDTO getUser_data() {
            return user_data;
        }

        public void setAction_source(String action_source) {
            this.action_source = action_source;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public void setEvent_name(String event_name) {
            this.event_name = event_name;
        }

        public void setEvent_source_url(String event_source_url) {
            this.event_source_url = event_source_url;
        }

        public void setEvent_time(long event_time) {
            this.event_time = event_time;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public void setUser_data(UserDataDTO user_data) {
            this.user_data = user_data;
        }

        /**
         * Static nested like EventDTO; every field is a nullable String passed in and out by plain
         * accessors with no trimming or checks.
         */
        public static class UserDataDTO implements Serializable {
            private String fbc;
            private String fbp;
            private String country;
            private String external_id;
            private String client_ip_address;
            private String client_user_agent;
            private String zp;

            public String getClient_ip_address() {
                return client_ip_address;
            }

            public String getClient_user_agent() {
                return client_user_agent;
            }

            public String getCountry() {
                return country;
            }

            public String getExternal_id() {
                return external_id;
            }

            public String getFbc() {
                return fbc;
            }

            public String getFbp() {
                return fbp;
            }

            public String getZp() {
                return zp;
            }

            public void setClient_ip_address(String client_ip_address) {
                this.client_ip_address = client_ip_address;
            }


            public void setClient_user_agent(String client_user_agent) {
                this.client_user_agent = client_user_agent;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setExternal_id(String external_id) {
                this.external_id = external_id;
            }

            public void setFbc(String fbc) {
                this.fbc = fbc;
            }

            public void setFbp(String fbp) {
                this.fbp = fbp;
            }


            public void setZp(String zp) {
                this.zp = zp;
            }
        }
    }
}
