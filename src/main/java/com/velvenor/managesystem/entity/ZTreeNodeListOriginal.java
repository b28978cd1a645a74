package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;

/**
 * Fixes the BaseArray element type to ZTreeNode for this list.
 */
public class ZTreeNodeListOriginal extends BaseArray<ZTreeNode> {

}
