/*
 * Concrete BaseArray subclass whose element type is fixed to MyCircleMembers.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;

public class MyCircleMembersOriginal extends BaseArray<MyCircleMembers>{
}
