/*
 * Concrete BaseArray subclass whose element type is fixed to MyFriend.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;

public class MyFriendOriginal extends BaseArray<MyFriend>{
}
