/*
 * Wraps rows of WareHouseContent; each row is a storageId and storageName pair read through
 * getters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class WareHouseOriginal implements Serializable {
    private List<WareHouseContent> rows;

    public List<WareHouseContent> getRows() {
        return rows;
    }

    /**
     * A static nested class, so a row can be created without an outer WareHouseOriginal instance.
     */
    public static class WareHouseContent implements Serializable {
        private String storageId;
        private String storageName;

        public String getStorageId() {
            return storageId;
        }

        public String getStorageName() {
            return storageName;
        }
    }
}
