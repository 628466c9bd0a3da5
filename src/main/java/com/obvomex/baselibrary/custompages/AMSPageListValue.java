/*
 * A mutable row that AMSPageListView draws by its itemTitle, where null shows as blank. The row is
 * handed whole to onItemClick. The view does not read the id, the parent id or the link; they
 * travel with the row to the click handler.
 */
package com.obvomex.baselibrary.custompages;

/** One row of an {@link AMSPageListView}: a page or a category. */
public class AMSPageListValue {
    private String itemTitle;
    private String itemId;
    private String parentId;
    private String link;

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
