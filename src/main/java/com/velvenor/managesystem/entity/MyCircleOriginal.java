/*
 * Concrete BaseArray subclass whose element type is fixed to MyCircle.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;

public class MyCircleOriginal extends BaseArray<MyCircle>{
}
