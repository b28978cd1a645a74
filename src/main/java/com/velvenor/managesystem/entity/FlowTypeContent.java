/*
 * Only nodePath and typeName have getters; typeId and parentId are held but never read through
 * this class.
 */
package com.velvenor.managesystem.entity;

public class FlowTypeContent {
    private String nodePath;
    private String typeName;
    private String typeId;
    private String parentId;

    public String getNodePath() {
        return nodePath;
    }

    public String getTypeName() {
        return typeName;
    }
}
