/*
 * Concrete BaseArray subclass whose element type is fixed to MyPlanProgress.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;

public class MyPlanProgressOriginal extends BaseArray<MyPlanProgress>{
}
