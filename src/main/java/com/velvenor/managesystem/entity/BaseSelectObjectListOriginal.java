package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;
import com.velvenor.managesystem.base.BaseSelectObject;

/**
 * The server's answer to a query for BaseSelectObject.
 */
public class BaseSelectObjectListOriginal extends BaseArray<BaseSelectObject> {
}
