/*
 * Concrete BaseArray subclass whose element type is fixed to MyCollectType.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;

public class MyCollectTypeOriginal extends BaseArray<MyCollectType>{
}
