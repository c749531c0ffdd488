/*
 * One search or toolbar event with an optional query; events built from a type alone carry a null
 * query.
 */
package com.zalvelin.android.search;

public class SearchEvent {
    private SearchEventType type;
    private String query;

    public SearchEvent(String query, SearchEventType type) {
        this.query = query;
        this.type = type;
    }

    public SearchEvent(SearchEventType type) {
        this.type = type;
    }

    public String getQuery() {
        return query;
    }

    public SearchEventType getType() {
        return type;
    }

    /**
     * True for the five search-related types; SHOW, HIDE, the two toolbar types and SETTINGS
     * return false.
     */
    public boolean isSearchType() {
        return type == SearchEventType.SEARCH ||
                type == SearchEventType.SEARCH_CLICKED ||
                type == SearchEventType.SEARCH_COLLAPSED ||
                type == SearchEventType.SEARCH_EXPANDED ||
                type == SearchEventType.SEARCH_SUBMIT;
    }

    public enum SearchEventType {
        SHOW, HIDE, SEARCH, SEARCH_EXPANDED, SEARCH_COLLAPSED, SEARCH_CLICKED, SEARCH_SUBMIT, TOOLBAR_HIDDEN, TOOLBAR_SHOWN, SETTINGS
    }
}
