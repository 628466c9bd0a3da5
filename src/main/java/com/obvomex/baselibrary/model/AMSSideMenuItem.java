/*
 * Holds one side-menu entry as a mutable bean. Each of its ten private fields has a getter that
 * returns it and a setter that replaces it, with no checks. Entries nest, since
 * sideMenuSubItemList holds children of the same type, so a menu forms a tree. Fields that are
 * never set stay null, 0 or false.
 */
package com.obvomex.baselibrary.model;

import java.util.List;

/** One entry of the side menu. */
public class AMSSideMenuItem {
    private String itemName;
    private String itemPosition;
    /**
     * Numeric status, which reads as 0 until it is set.
     */
    private int itemStatus;
    private String itemType;
    private String itemUrl;
    private String postType;
    /**
     * Child entries, null until set. The setter stores the caller's list reference, so later edits
     * to that list show through the getter.
     */
    private List<AMSSideMenuItem> sideMenuSubItemList;
    private String itemObject;
    private String itemObjectId;
    private boolean customPro;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(String itemPosition) {
        this.itemPosition = itemPosition;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public List<AMSSideMenuItem> getSideMenuSubItemList() {
        return sideMenuSubItemList;
    }

    public void setSideMenuSubItemList(List<AMSSideMenuItem> sideMenuSubItemList) {
        this.sideMenuSubItemList = sideMenuSubItemList;
    }

    public String getItemObject() {
        return itemObject;
    }

    public void setItemObject(String itemObject) {
        this.itemObject = itemObject;
    }

    public String getItemObjectId() {
        return itemObjectId;
    }

    public void setItemObjectId(String itemObjectId) {
        this.itemObjectId = itemObjectId;
    }

    /**
     * This boolean uses the is-prefix form rather than get, unlike the other accessors.
     */
    public boolean isCustomPro() {
        return customPro;
    }

    public void setCustomPro(boolean customPro) {
        this.customPro = customPro;
    }
}
