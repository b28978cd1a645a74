package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;

/**
 * Fixes the BaseArray element type to RNvrIfo for this list.
 */
public class RNvrIfoListOriginal extends BaseArray<RNvrIfo> {

}
