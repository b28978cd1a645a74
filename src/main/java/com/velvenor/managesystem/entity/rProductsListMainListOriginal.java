package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;

/**
 * Fixes the BaseArray element type to rProductsListMain for this list.
 */
public class rProductsListMainListOriginal extends BaseArray<rProductsListMain> {

}
