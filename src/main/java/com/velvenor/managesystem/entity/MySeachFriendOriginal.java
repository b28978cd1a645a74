/*
 * Concrete BaseArray subclass whose element type is fixed to MySeachFriend.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;

public class MySeachFriendOriginal extends BaseArray<MySeachFriend>{
}
